/*
 * Implements the app's Room database over nine SQLite tables and hands out its three data-access
 * objects. createOpenHelper wires a RoomOpenHelper delegate that creates or drops the schema,
 * turns on foreign keys and the invalidation tracker at each open, and checks the live schema
 * table by table against an expected description. The nine table names recur in createAllTables,
 * dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker, so a schema
 * change has to be carried into all five. The DAO getters build each implementation once, on first
 * request, and share that instance afterwards. Every DAO implementation receives this database.
 */
package com.timehop.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.timehop.component.ComponentsDao;
import com.timehop.component.ComponentsDao_Impl;
import com.timehop.content.ContentSourceDao;
import com.timehop.content.ContentSourceDao_Impl;
import com.timehop.local.EventsDao;
import com.timehop.local.EventsDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached ComponentsDao, filled once by componentsDao(); volatile so the unlocked first check
   * there sees either null or a fully built instance.
   */
  private volatile ComponentsDao _componentsDao;

  /**
   * Cached ContentSourceDao built by contentDao(), published the same way as _componentsDao.
   */
  private volatile ContentSourceDao _contentDao;

  /**
   * Cached EventsDao built by dataDao(), published the same way as _componentsDao.
   */
  private volatile EventsDao _dataDao;

  /**
   * Builds the SQLite open helper from the caller's configuration, using its context and database
   * name and a RoomOpenHelper callback that carries this schema. The two hash strings passed with
   * the delegate go to RoomOpenHelper, and the first matches the value createAllTables writes into
   * room_master_table. The helper is created by the configuration's own factory, so the SQLite
   * backend is chosen there and not here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name);
    // The delegate is built with schema version 11, which RoomOpenHelper compares with the version
    // stored in the file to pick create, migrate or destructive handling.
    final SupportSQLiteOpenHelper.Configuration _sqLiteConfig = _builder.callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // content_id is the primary key. date_key may be null and references days.key with ON
        // DELETE CASCADE, so deleting a day deletes its albums; a null date_key is not checked at
        // all. DEFERRABLE INITIALLY DEFERRED moves the check to commit, so inside one transaction
        // an album can be inserted before its day.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `albums` (`content_id` INTEGER NOT NULL, `date_key` TEXT, `parent_id` INTEGER NOT NULL, `metadata_created_at` INTEGER NOT NULL, `metadata_source` TEXT NOT NULL, `metadata_source_id` TEXT NOT NULL, `metadata_link` TEXT, `metadata_show_avatar` INTEGER NOT NULL, `analytics_type` TEXT NOT NULL, `actor_name` TEXT, `actor_username` TEXT, `actor_avatar_url` TEXT, PRIMARY KEY(`content_id`), FOREIGN KEY(`date_key`) REFERENCES `days`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // Indexing date_key lets the cascade from days find child rows without scanning the whole
        // table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `album_date_index` ON `albums` (`date_key`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `album_source_index` ON `albums` (`metadata_source`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `album_parent_index` ON `albums` (`parent_id`)");
        // name is the primary key, and accounts.source references it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_sources` (`name` TEXT NOT NULL, `display_name` TEXT, `connected` INTEGER NOT NULL, `connect_account_url` TEXT, `position` INTEGER NOT NULL, `max_account_count` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // key is the text primary key that the date_key columns of albums, feeds, media_content,
        // text_content and years point to.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `days` (`key` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `text` TEXT, `image_url` TEXT, `streak_text` TEXT, `streak_count` INTEGER, PRIMARY KEY(`key`))");
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows. events.date_key has no
        // foreign key, so events are kept when their day is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `event_time` INTEGER NOT NULL, `date_key` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_events_type` ON `events` (`type`)");
        // Same columns, key and day cascade as albums, under their own index names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feeds` (`content_id` INTEGER NOT NULL, `date_key` TEXT, `parent_id` INTEGER NOT NULL, `metadata_created_at` INTEGER NOT NULL, `metadata_source` TEXT NOT NULL, `metadata_source_id` TEXT NOT NULL, `metadata_link` TEXT, `metadata_show_avatar` INTEGER NOT NULL, `analytics_type` TEXT NOT NULL, `actor_name` TEXT, `actor_username` TEXT, `actor_avatar_url` TEXT, PRIMARY KEY(`content_id`), FOREIGN KEY(`date_key`) REFERENCES `days`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `feed_date_index` ON `feeds` (`date_key`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `feed_source_index` ON `feeds` (`metadata_source`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `feed_parent_index` ON `feeds` (`parent_id`)");
        // Like albums, plus type, a required url, caption and a required cached flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media_content` (`content_id` INTEGER NOT NULL, `type` TEXT, `date_key` TEXT, `parent_id` INTEGER NOT NULL, `url` TEXT NOT NULL, `caption` TEXT, `cached` INTEGER NOT NULL, `metadata_created_at` INTEGER NOT NULL, `metadata_source` TEXT NOT NULL, `metadata_source_id` TEXT NOT NULL, `metadata_link` TEXT, `metadata_show_avatar` INTEGER NOT NULL, `analytics_type` TEXT NOT NULL, `actor_name` TEXT, `actor_username` TEXT, `actor_avatar_url` TEXT, PRIMARY KEY(`content_id`), FOREIGN KEY(`date_key`) REFERENCES `days`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `media_date_index` ON `media_content` (`date_key`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `media_source_index` ON `media_content` (`metadata_source`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `media_parent_index` ON `media_content` (`parent_id`)");
        // Like albums, plus type and a required text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `text_content` (`content_id` INTEGER NOT NULL, `type` TEXT, `date_key` TEXT, `parent_id` INTEGER NOT NULL, `text` TEXT NOT NULL, `metadata_created_at` INTEGER NOT NULL, `metadata_source` TEXT NOT NULL, `metadata_source_id` TEXT NOT NULL, `metadata_link` TEXT, `metadata_show_avatar` INTEGER NOT NULL, `analytics_type` TEXT NOT NULL, `actor_name` TEXT, `actor_username` TEXT, `actor_avatar_url` TEXT, PRIMARY KEY(`content_id`), FOREIGN KEY(`date_key`) REFERENCES `days`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `text_date_index` ON `text_content` (`date_key`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `text_source_index` ON `text_content` (`metadata_source`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `text_parent_index` ON `text_content` (`parent_id`)");
        // The primary key is the pair (source, external_account_id), so one source can hold many
        // accounts. The reference to content_sources uses ON DELETE NO ACTION, so with foreign
        // keys on, removing a source that still has accounts fails when the transaction commits.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`source` TEXT NOT NULL, `username` TEXT NOT NULL, `unauthorized` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `external_account_id` TEXT NOT NULL, `profile_image_url` TEXT, `reconnect_account_url` TEXT NOT NULL, PRIMARY KEY(`source`, `external_account_id`), FOREIGN KEY(`source`) REFERENCES `content_sources`(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `source_index` ON `accounts` (`source`)");
        // year_id is the primary key. start and end are required integers, and the day reference
        // cascades like the content tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `years` (`year_id` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `date_key` TEXT, `cached` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, PRIMARY KEY(`year_id`), FOREIGN KEY(`date_key`) REFERENCES `days`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `year_date_index` ON `years` (`date_key`)");
        // room_master_table stores the identity hash that RoomOpenHelper reads on later opens to
        // detect a schema the app was not built for.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row, so recreating the schema overwrites the stored hash and
        // never adds a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0eca56386db447bba0a5ca294a940f12')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `albums`");
        _db.execSQL("DROP TABLE IF EXISTS `content_sources`");
        _db.execSQL("DROP TABLE IF EXISTS `days`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `feeds`");
        _db.execSQL("DROP TABLE IF EXISTS `media_content`");
        _db.execSQL("DROP TABLE IF EXISTS `text_content`");
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `years`");
        // mCallbacks may be null when no callbacks were registered, so every callback loop checks
        // it first.
        if (mCallbacks != null) {
          // The size is read once and callbacks run in list order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before internalInitInvalidationTracker, so Room's internal setup and the
        // callbacks below both work against this connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking for the tables listed in createInvalidationTracker. It runs
        // before the callbacks so that writes they make are tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAlbums = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 when
        // the column is not part of it), and default value. content_id here is primary key
        // position 1, matching PRIMARY KEY(content_id), and no column declares a default.
        _columnsAlbums.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 1, null, 1));
        // date_key has not-null set to false because its CREATE statement has no NOT NULL. The
        // flags in this map must follow the DDL exactly.
        _columnsAlbums.put("date_key", new TableInfo.Column("date_key", "TEXT", false, 0, null, 1));
        _columnsAlbums.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
        _columnsAlbums.put("metadata_created_at", new TableInfo.Column("metadata_created_at", "INTEGER", true, 0, null, 1));
        _columnsAlbums.put("metadata_source", new TableInfo.Column("metadata_source", "TEXT", true, 0, null, 1));
        _columnsAlbums.put("metadata_source_id", new TableInfo.Column("metadata_source_id", "TEXT", true, 0, null, 1));
        _columnsAlbums.put("metadata_link", new TableInfo.Column("metadata_link", "TEXT", false, 0, null, 1));
        _columnsAlbums.put("metadata_show_avatar", new TableInfo.Column("metadata_show_avatar", "INTEGER", true, 0, null, 1));
        _columnsAlbums.put("analytics_type", new TableInfo.Column("analytics_type", "TEXT", true, 0, null, 1));
        _columnsAlbums.put("actor_name", new TableInfo.Column("actor_name", "TEXT", false, 0, null, 1));
        _columnsAlbums.put("actor_username", new TableInfo.Column("actor_username", "TEXT", false, 0, null, 1));
        _columnsAlbums.put("actor_avatar_url", new TableInfo.Column("actor_avatar_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlbums = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. CASCADE then NO ACTION matches the DDL order of ON
        // UPDATE NO ACTION ON DELETE CASCADE reversed.
        _foreignKeysAlbums.add(new TableInfo.ForeignKey("days", "CASCADE", "NO ACTION",Arrays.asList("date_key"),Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesAlbums = new HashSet<TableInfo.Index>(3);
        // Index arguments are name, unique flag and columns. All three indexes here are
        // non-unique, like the CREATE INDEX statements.
        _indicesAlbums.add(new TableInfo.Index("album_date_index", false, Arrays.asList("date_key")));
        _indicesAlbums.add(new TableInfo.Index("album_source_index", false, Arrays.asList("metadata_source")));
        _indicesAlbums.add(new TableInfo.Index("album_parent_index", false, Arrays.asList("parent_id")));
        final TableInfo _infoAlbums = new TableInfo("albums", _columnsAlbums, _foreignKeysAlbums, _indicesAlbums);
        final TableInfo _existingAlbums = TableInfo.read(_db, "albums");
        // A mismatch ends validation at once, so the tables after it are not checked on this open.
        if (! _infoAlbums.equals(_existingAlbums)) {
          return new RoomOpenHelper.ValidationResult(false, "albums(com.timehop.component.Album).\n"
                  + " Expected:\n" + _infoAlbums + "\n"
                  + " Found:\n" + _existingAlbums);
        }
        final HashMap<String, TableInfo.Column> _columnsContentSources = new HashMap<String, TableInfo.Column>(6);
        _columnsContentSources.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsContentSources.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        _columnsContentSources.put("connected", new TableInfo.Column("connected", "INTEGER", true, 0, null, 1));
        _columnsContentSources.put("connect_account_url", new TableInfo.Column("connect_account_url", "TEXT", false, 0, null, 1));
        _columnsContentSources.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsContentSources.put("max_account_count", new TableInfo.Column("max_account_count", "INTEGER", true, 0, null, 1));
        // content_sources declares no foreign keys or indexes, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentSources = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentSources = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentSources = new TableInfo("content_sources", _columnsContentSources, _foreignKeysContentSources, _indicesContentSources);
        final TableInfo _existingContentSources = TableInfo.read(_db, "content_sources");
        if (! _infoContentSources.equals(_existingContentSources)) {
          return new RoomOpenHelper.ValidationResult(false, "content_sources(com.timehop.data.ContentSource).\n"
                  + " Expected:\n" + _infoContentSources + "\n"
                  + " Found:\n" + _existingContentSources);
        }
        final HashMap<String, TableInfo.Column> _columnsDays = new HashMap<String, TableInfo.Column>(7);
        _columnsDays.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsDays.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsDays.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsDays.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsDays.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsDays.put("streak_text", new TableInfo.Column("streak_text", "TEXT", false, 0, null, 1));
        _columnsDays.put("streak_count", new TableInfo.Column("streak_count", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDays = new TableInfo("days", _columnsDays, _foreignKeysDays, _indicesDays);
        final TableInfo _existingDays = TableInfo.read(_db, "days");
        if (! _infoDays.equals(_existingDays)) {
          return new RoomOpenHelper.ValidationResult(false, "days(com.timehop.component.Day).\n"
                  + " Expected:\n" + _infoDays + "\n"
                  + " Found:\n" + _existingDays);
        }
        // id is marked primary key position 1. AUTOINCREMENT is not one of the things this column
        // description records.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(4);
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEvents.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsEvents.put("event_time", new TableInfo.Column("event_time", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("date_key", new TableInfo.Column("date_key", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        // The only index on events is index_events_type, over type.
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(1);
        _indicesEvents.add(new TableInfo.Index("index_events_type", false, Arrays.asList("type")));
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (! _infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.timehop.data.Event).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsFeeds = new HashMap<String, TableInfo.Column>(12);
        _columnsFeeds.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 1, null, 1));
        _columnsFeeds.put("date_key", new TableInfo.Column("date_key", "TEXT", false, 0, null, 1));
        _columnsFeeds.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
        _columnsFeeds.put("metadata_created_at", new TableInfo.Column("metadata_created_at", "INTEGER", true, 0, null, 1));
        _columnsFeeds.put("metadata_source", new TableInfo.Column("metadata_source", "TEXT", true, 0, null, 1));
        _columnsFeeds.put("metadata_source_id", new TableInfo.Column("metadata_source_id", "TEXT", true, 0, null, 1));
        _columnsFeeds.put("metadata_link", new TableInfo.Column("metadata_link", "TEXT", false, 0, null, 1));
        _columnsFeeds.put("metadata_show_avatar", new TableInfo.Column("metadata_show_avatar", "INTEGER", true, 0, null, 1));
        _columnsFeeds.put("analytics_type", new TableInfo.Column("analytics_type", "TEXT", true, 0, null, 1));
        _columnsFeeds.put("actor_name", new TableInfo.Column("actor_name", "TEXT", false, 0, null, 1));
        _columnsFeeds.put("actor_username", new TableInfo.Column("actor_username", "TEXT", false, 0, null, 1));
        _columnsFeeds.put("actor_avatar_url", new TableInfo.Column("actor_avatar_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeeds = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFeeds.add(new TableInfo.ForeignKey("days", "CASCADE", "NO ACTION",Arrays.asList("date_key"),Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesFeeds = new HashSet<TableInfo.Index>(3);
        _indicesFeeds.add(new TableInfo.Index("feed_date_index", false, Arrays.asList("date_key")));
        _indicesFeeds.add(new TableInfo.Index("feed_source_index", false, Arrays.asList("metadata_source")));
        _indicesFeeds.add(new TableInfo.Index("feed_parent_index", false, Arrays.asList("parent_id")));
        final TableInfo _infoFeeds = new TableInfo("feeds", _columnsFeeds, _foreignKeysFeeds, _indicesFeeds);
        final TableInfo _existingFeeds = TableInfo.read(_db, "feeds");
        if (! _infoFeeds.equals(_existingFeeds)) {
          return new RoomOpenHelper.ValidationResult(false, "feeds(com.timehop.component.Feed).\n"
                  + " Expected:\n" + _infoFeeds + "\n"
                  + " Found:\n" + _existingFeeds);
        }
        // Sized for the sixteen columns of media_content, four more than albums: type, url,
        // caption and cached.
        final HashMap<String, TableInfo.Column> _columnsMediaContent = new HashMap<String, TableInfo.Column>(16);
        _columnsMediaContent.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 1, null, 1));
        _columnsMediaContent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsMediaContent.put("date_key", new TableInfo.Column("date_key", "TEXT", false, 0, null, 1));
        _columnsMediaContent.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
        _columnsMediaContent.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsMediaContent.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, 1));
        _columnsMediaContent.put("cached", new TableInfo.Column("cached", "INTEGER", true, 0, null, 1));
        _columnsMediaContent.put("metadata_created_at", new TableInfo.Column("metadata_created_at", "INTEGER", true, 0, null, 1));
        _columnsMediaContent.put("metadata_source", new TableInfo.Column("metadata_source", "TEXT", true, 0, null, 1));
        _columnsMediaContent.put("metadata_source_id", new TableInfo.Column("metadata_source_id", "TEXT", true, 0, null, 1));
        _columnsMediaContent.put("metadata_link", new TableInfo.Column("metadata_link", "TEXT", false, 0, null, 1));
        _columnsMediaContent.put("metadata_show_avatar", new TableInfo.Column("metadata_show_avatar", "INTEGER", true, 0, null, 1));
        _columnsMediaContent.put("analytics_type", new TableInfo.Column("analytics_type", "TEXT", true, 0, null, 1));
        _columnsMediaContent.put("actor_name", new TableInfo.Column("actor_name", "TEXT", false, 0, null, 1));
        _columnsMediaContent.put("actor_username", new TableInfo.Column("actor_username", "TEXT", false, 0, null, 1));
        _columnsMediaContent.put("actor_avatar_url", new TableInfo.Column("actor_avatar_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaContent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMediaContent.add(new TableInfo.ForeignKey("days", "CASCADE", "NO ACTION",Arrays.asList("date_key"),Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesMediaContent = new HashSet<TableInfo.Index>(3);
        _indicesMediaContent.add(new TableInfo.Index("media_date_index", false, Arrays.asList("date_key")));
        _indicesMediaContent.add(new TableInfo.Index("media_source_index", false, Arrays.asList("metadata_source")));
        _indicesMediaContent.add(new TableInfo.Index("media_parent_index", false, Arrays.asList("parent_id")));
        final TableInfo _infoMediaContent = new TableInfo("media_content", _columnsMediaContent, _foreignKeysMediaContent, _indicesMediaContent);
        final TableInfo _existingMediaContent = TableInfo.read(_db, "media_content");
        if (! _infoMediaContent.equals(_existingMediaContent)) {
          return new RoomOpenHelper.ValidationResult(false, "media_content(com.timehop.component.Media).\n"
                  + " Expected:\n" + _infoMediaContent + "\n"
                  + " Found:\n" + _existingMediaContent);
        }
        // Sized for fourteen columns: the shared content columns plus type and text.
        final HashMap<String, TableInfo.Column> _columnsTextContent = new HashMap<String, TableInfo.Column>(14);
        _columnsTextContent.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 1, null, 1));
        _columnsTextContent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsTextContent.put("date_key", new TableInfo.Column("date_key", "TEXT", false, 0, null, 1));
        _columnsTextContent.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
        _columnsTextContent.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsTextContent.put("metadata_created_at", new TableInfo.Column("metadata_created_at", "INTEGER", true, 0, null, 1));
        _columnsTextContent.put("metadata_source", new TableInfo.Column("metadata_source", "TEXT", true, 0, null, 1));
        _columnsTextContent.put("metadata_source_id", new TableInfo.Column("metadata_source_id", "TEXT", true, 0, null, 1));
        _columnsTextContent.put("metadata_link", new TableInfo.Column("metadata_link", "TEXT", false, 0, null, 1));
        _columnsTextContent.put("metadata_show_avatar", new TableInfo.Column("metadata_show_avatar", "INTEGER", true, 0, null, 1));
        _columnsTextContent.put("analytics_type", new TableInfo.Column("analytics_type", "TEXT", true, 0, null, 1));
        _columnsTextContent.put("actor_name", new TableInfo.Column("actor_name", "TEXT", false, 0, null, 1));
        _columnsTextContent.put("actor_username", new TableInfo.Column("actor_username", "TEXT", false, 0, null, 1));
        _columnsTextContent.put("actor_avatar_url", new TableInfo.Column("actor_avatar_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTextContent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTextContent.add(new TableInfo.ForeignKey("days", "CASCADE", "NO ACTION",Arrays.asList("date_key"),Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTextContent = new HashSet<TableInfo.Index>(3);
        _indicesTextContent.add(new TableInfo.Index("text_date_index", false, Arrays.asList("date_key")));
        _indicesTextContent.add(new TableInfo.Index("text_source_index", false, Arrays.asList("metadata_source")));
        _indicesTextContent.add(new TableInfo.Index("text_parent_index", false, Arrays.asList("parent_id")));
        final TableInfo _infoTextContent = new TableInfo("text_content", _columnsTextContent, _foreignKeysTextContent, _indicesTextContent);
        final TableInfo _existingTextContent = TableInfo.read(_db, "text_content");
        if (! _infoTextContent.equals(_existingTextContent)) {
          return new RoomOpenHelper.ValidationResult(false, "text_content(com.timehop.component.Text).\n"
                  + " Expected:\n" + _infoTextContent + "\n"
                  + " Found:\n" + _existingTextContent);
        }
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(7);
        // source is primary key position 1 and external_account_id, below, is position 2. Together
        // they reproduce PRIMARY KEY(source, external_account_id); swapping the two numbers would
        // fail validation.
        _columnsAccounts.put("source", new TableInfo.Column("source", "TEXT", true, 1, null, 1));
        _columnsAccounts.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("unauthorized", new TableInfo.Column("unauthorized", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("external_account_id", new TableInfo.Column("external_account_id", "TEXT", true, 2, null, 1));
        _columnsAccounts.put("profile_image_url", new TableInfo.Column("profile_image_url", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("reconnect_account_url", new TableInfo.Column("reconnect_account_url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(1);
        // Both actions are NO ACTION here, unlike the day references, which cascade.
        _foreignKeysAccounts.add(new TableInfo.ForeignKey("content_sources", "NO ACTION", "NO ACTION",Arrays.asList("source"),Arrays.asList("name")));
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(1);
        _indicesAccounts.add(new TableInfo.Index("source_index", false, Arrays.asList("source")));
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
        if (! _infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "accounts(com.timehop.data.Account).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        final HashMap<String, TableInfo.Column> _columnsYears = new HashMap<String, TableInfo.Column>(7);
        _columnsYears.put("year_id", new TableInfo.Column("year_id", "INTEGER", true, 1, null, 1));
        _columnsYears.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsYears.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsYears.put("date_key", new TableInfo.Column("date_key", "TEXT", false, 0, null, 1));
        _columnsYears.put("cached", new TableInfo.Column("cached", "INTEGER", true, 0, null, 1));
        _columnsYears.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsYears.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYears = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysYears.add(new TableInfo.ForeignKey("days", "CASCADE", "NO ACTION",Arrays.asList("date_key"),Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesYears = new HashSet<TableInfo.Index>(1);
        _indicesYears.add(new TableInfo.Index("year_date_index", false, Arrays.asList("date_key")));
        final TableInfo _infoYears = new TableInfo("years", _columnsYears, _foreignKeysYears, _indicesYears);
        final TableInfo _existingYears = TableInfo.read(_db, "years");
        if (! _infoYears.equals(_existingYears)) {
          return new RoomOpenHelper.ValidationResult(false, "years(com.timehop.component.Year).\n"
                  + " Expected:\n" + _infoYears + "\n"
                  + " Found:\n" + _existingYears);
        }
        // Reached only after all nine comparisons pass.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "0eca56386db447bba0a5ca294a940f12", "4bf943889431afa06ae4ad66b227aded")).build();
    // The factory from the configuration decides which SQLite implementation backs the helper. The
    // helper is returned as built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqLiteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign key checks to commit. The loop deletes parents such as days and
      // content_sources before their children such as years and accounts, but by the time of
      // commit every table is empty, so no check fails.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting days already cascades into the content and year tables. The loop still clears
      // each of them because rows with a null date_key are not reached by the cascade.
      for (String table : new String[] {"albums", "content_sources", "days", "events", "feeds", "media_content", "text_content", "accounts", "years"}) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // If any DELETE throws, this line is skipped and endTransaction rolls everything back, so
      // the tables are never left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, whether or not the
      // deletes succeed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "albums","content_sources","days","events","feeds","media_content","text_content","accounts","years");
  }

  @Override
  public ComponentsDao componentsDao() {
    if (_componentsDao != null) {
      return _componentsDao;
    } else {
      // The lock is the database instance itself, which contentDao and dataDao lock too, so
      // first-time creation of any two DAOs is serialized.
      synchronized(this) {
        if(_componentsDao == null) {
          _componentsDao = new ComponentsDao_Impl(this);
        }
        return _componentsDao;
      }
    }
  }

  @Override
  public ContentSourceDao contentDao() {
    if (_contentDao != null) {
      return _contentDao;
    } else {
      synchronized(this) {
        if(_contentDao == null) {
          _contentDao = new ContentSourceDao_Impl(this);
        }
        return _contentDao;
      }
    }
  }

  @Override
  public EventsDao dataDao() {
    if (_dataDao != null) {
      return _dataDao;
    } else {
      synchronized(this) {
        if(_dataDao == null) {
          _dataDao = new EventsDao_Impl(this);
        }
        return _dataDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A fresh map is built on every call, so changes a caller makes to it never reach later calls.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ComponentsDao.class, ComponentsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentSourceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EventsDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
