/*
 * Every write runs through write, which wraps the block in one Room transaction on the writable
 * database. The insert(day) and insertContent calls made inside insertApiResponse nest within that
 * outer transaction. Rows are put with conflict-replace, so writing content whose key already
 * exists overwrites the stored row instead of failing. insertRow recurses into album photos and
 * feed posts, giving each the album's or feed's content id as its parent_id. getMediaForDay reads
 * media rows back for a date key in creation order.
 */
package com.timehop.component

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.timehop.component.metadata.Actor
import com.timehop.component.metadata.Metadata
import com.timehop.component.metadata.Tracking
import com.timehop.data.Source
import io.reactivex.Completable
import java.util.Date

/**
 * Keeps a day's components in the tables of schema v11: the day itself, its years, and its
 * photos and videos, texts, albums and feeds, each row keyed by a content id made from its source
 * and source id (an album's photos and a feed's posts name it as their parent).
 */
class ComponentsDao_Impl(private val db: RoomDatabase) : ComponentsDao {

    /**
     * Fetched from the open helper on each use rather than kept in a field.
     */
    private val sql: SupportSQLiteDatabase get() = db.openHelper.writableDatabase

    private fun write(block: SupportSQLiteDatabase.() -> Unit) {
        db.runInTransaction { sql.block() }
    }

    /**
     * With CONFLICT_REPLACE, a row that clashes with an existing one on a key or constraint
     * replaces it, so re-inserting a memory refreshes it.
     */
    private fun SupportSQLiteDatabase.put(table: String, values: ContentValues) {
        insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override fun getMediaForDay(date: String): Array<Media> =
        db.query("SELECT * FROM media_content WHERE date_key = ? ORDER BY metadata_created_at", arrayOf(date)).use { c ->
            fun str(name: String) = c.getString(c.getColumnIndexOrThrow(name))
            // Both helpers look columns up by name and throw if the column is missing.
            fun long(name: String) = c.getLong(c.getColumnIndexOrThrow(name))
            // The sequence yields the same cursor, moved one row each step, until moveToNext is
            // false. It is lazy, so toList must consume it inside use, before the cursor closes.
            generateSequence { if (c.moveToNext()) c else null }.map {
                // An actor is built only when actor_name is non-null; its username and avatar may
                // still be null.
                val actor = str("actor_name")?.let { Actor(it, str("actor_username"), str("actor_avatar_url")) }
                // A null type falls back to "photo", and any nonzero metadata_show_avatar reads as
                // true. Source.valueOf reverses the enum name that values stores.
                Media(
                    str("type") ?: "photo",
                    Metadata(Date(long("metadata_created_at")), Source.valueOf(str("metadata_source")), str("metadata_source_id"),
                        str("metadata_link"), long("metadata_show_avatar") != 0L),
                    Tracking(str("analytics_type")), str("url"), str("caption"), actor, null,
                )
            }.toList().toTypedArray()
        }

    /**
     * Writes the day row first, then each year's row and its cards, then loose content. Components
     * of any other kind are skipped.
     */
    override fun insertApiResponse(date: String, components: ArrayList<Component>) = write {
        insert(Day.of(date, components))
        components.forEach { component ->
            when (component) {
                is Year -> {
                    // The year row carries this date, and its cards follow as top-level rows with
                    // parent 0.
                    put("years", component.values(date))
                    insertContent(0, date, component.cards)
                }
                is Content -> insertContent(0, date, listOf(component))
                else -> Unit
            }
        }
    }

    /**
     * Every item is written as a top-level row with parent 0.
     */
    override fun insertContent(viewType: Int, date: String, content: List<Content>) = write {
        content.forEach { insertRow(it, date, 0L) }
    }

    /** A content's row; an album's photos and a feed's posts follow with it as their parent. */
    private fun SupportSQLiteDatabase.insertRow(content: Content, date: String?, parent: Long) {
        // The shared columns come from values, which throws if the content has no metadata.
        val values = content.values(date, parent)
        when (content) {
            is Media -> put("media_content", values.apply {
                // The cached flag is reset to 0 on every insert.
                put("type", content.type); put("url", content.url); put("caption", content.caption); put("cached", 0)
            })
            is Text -> put("text_content", values.apply { put("type", content.type); put("text", content.text) })
            is Album -> {
                put("albums", values)
                // Each photo's parent_id is the album's content id, the hash of its source and
                // source id.
                content.photos.forEach { insertRow(it, date, content.contentId()) }
            }
            is Feed -> {
                put("feeds", values)
                content.posts.forEach { insertRow(it, date, content.contentId()) }
            }
            else -> Unit
        }
    }

    /**
     * Rows written here get a null date_key, because values is called without a date.
     */
    override fun insert(vararg years: Year) = write {
        years.forEach { put("years", it.values()) }
    }

    /**
     * One row keyed by the day's key; a later insert for the same key replaces it.
     */
    override fun insert(day: Day) = write {
        put("days", ContentValues().apply {
            put("key", day.key); put("title", day.title); put("subtitle", day.subtitle); put("text", day.text)
            put("image_url", day.imageUrl); put("streak_text", day.streakText); put("streak_count", day.streakCount)
        })
    }

    /**
     * Written standalone, the row has no date key and parent 0, and its posts name the feed as
     * their parent.
     */
    override fun insert(feed: Feed) = write { insertRow(feed, null, 0L) }

    /**
     * Returns the total number of rows changed across all given years.
     */
    override fun update(vararg years: Year): Int {
        var count = 0
        write {
            years.forEach {
                // Matches on year_id, which is the year's start in seconds, the same key that
                // values writes.
                count += update("years", SQLiteDatabase.CONFLICT_REPLACE, it.values(), "year_id = ?", arrayOf(it.yearId()))
            }
        }
        return count
    }

    override fun insert(media: Media) = write { insertRow(media, null, 0L) }

    /**
     * Only url and caption change; every other column of the row stays as stored.
     */
    override fun update(media: Media) = write {
        update("media_content", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("url", media.url); put("caption", media.caption)
        }, "content_id = ?", arrayOf(media.contentId()))
    }

    override fun insert(album: Album) = write { insertRow(album, null, 0L) }

    override fun insert(text: Text) = write { insertRow(text, null, 0L) }

    /** Removes the memories of one source (its name as the server sends it) from every day. */
    override fun deleteContentForSource(date: String) = write {
        // Source.from turns the given string into a Source, whose enum name is what
        // metadata_source holds.
        val source = Source.from(date).name
        CONTENT_TABLES.forEach { delete(it, "metadata_source = ?", arrayOf(source)) }
    }

    /** Removes the days before the given one, and with them their content. */
    override fun deletePreviousDays(date: String) = write { delete("days", "`key` < ?", arrayOf(date)) }

    /**
     * Deletes by source id in this table only, on every day that holds it.
     */
    override fun deleteFeed(id: String) = write { delete("feeds", "metadata_source_id = ?", arrayOf(id)) }

    override fun deleteMedia(id: String) = write { delete("media_content", "metadata_source_id = ?", arrayOf(id)) }

    override fun deleteAlbum(id: String) = write { delete("albums", "metadata_source_id = ?", arrayOf(id)) }

    override fun deleteText(id: String) = write { delete("text_content", "metadata_source_id = ?", arrayOf(id)) }

    /**
     * Nothing is deleted until the Completable is subscribed; then all six tables are emptied in
     * one transaction.
     */
    override fun deleteAll(): Completable = Completable.fromAction {
        write { (CONTENT_TABLES + listOf("years", "days")).forEach { delete(it, null, null) } }
    }

    companion object {
        private val CONTENT_TABLES = listOf("media_content", "text_content", "albums", "feeds")

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        /**
         * The string "source/sourceId" hashed to an Int and widened, so ids stay within Int range;
         * missing metadata hashes "null/null".
         */
        private fun Content.contentId(): Long = "${metadata?.source}/${metadata?.sourceId}".hashCode().toLong()

        private fun Content.values(date: String?, parent: Long) = ContentValues().apply {
            val metadata = metadata!!
            put("content_id", contentId()); put("date_key", date); put("parent_id", parent)
            put("metadata_created_at", metadata.createdAt.time); put("metadata_source", metadata.source.name)
            put("metadata_source_id", metadata.sourceId); put("metadata_link", metadata.link)
            // analytics_type falls back to the content's own type when there is no tracking type.
            put("metadata_show_avatar", if (metadata.showAvatar) 1 else 0); put("analytics_type", analytics?.type ?: type)
            put("actor_name", actor?.name); put("actor_username", actor?.username); put("actor_avatar_url", actor?.avatarUrl)
        }

        /**
         * Whole seconds of the start time: a start of 1,500,000 ms gives year_id 1500.
         */
        private fun Year.yearId(): Long = start.time / 1000

        private fun Year.values(date: String? = null) = ContentValues().apply {
            put("year_id", yearId()); put("start", start.time); put("end", end.time); put("date_key", date)
            put("cached", 0); put("title", banner.title); put("subtitle", banner.subtitle)
        }
    }
}
