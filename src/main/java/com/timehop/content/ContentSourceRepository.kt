package com.timehop.content

import android.os.Bundle
import androidx.lifecycle.asFlow
import com.timehop.data.ContentSourceAccounts
import com.timehop.data.Source
import com.timehop.room.AppDatabase
import content.sourcerepo.ConnectionRepository
import content.sourcerepo.connectContentSource
import content.sourcerepo.disconnectAccount
import content.sourcerepo.disconnectLocalPhotos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.timehop.data.Account as SourceAccount
import com.timehop.data.ContentSource as Source2

/**
 * The user's content sources and accounts as the content-source DAO keeps them; they are
 * connected and disconnected on the server through the connection repository, and the server's
 * list is stored after each change.
 */
class ContentSourceRepository(
    private val db: AppDatabase,
    private val connections: ConnectionRepository,
    private val userId: Int,
) {
    private val dao: ContentSourceDao get() = db.contentDao()

    /** Every content source, each with the user's accounts on it (none when not connected). */
    fun accounts(): Flow<List<ContentSourceAccounts>> = dao.getAccounts(userId).asFlow().map { rows ->
        rows.filter { it.source != null }.groupBy { it.source.name }.values.map { group ->
            val source = group.first().source
            val accounts = group.mapNotNull { it.account }.map {
                SourceAccount(Source.from(it.name), it.username.orEmpty(), it.unauthorized, userId.toLong(), it.userId.orEmpty())
            }
            ContentSourceAccounts(
                Source2(Source.from(source.name), source.displayName.orEmpty(), accounts.isNotEmpty(),
                    source.connectUrl ?: "timehop://auth/${source.name}", source.position, 1, accounts),
                accounts,
            )
        }.sortedBy { it.contentSource.position }
    }

    /** Connects the source with what its connector handed back, then stores the server's list. */
    suspend fun connectAccount(source: Source, extras: Bundle) {
        val result = connections.connectContentSource(source, extras)
        if (result is ConnectionRepository.ConnectResult.ConnectFailure) throw result.error
        setContentSources(connections.fetchContentSources())
    }

    /** Disconnects the account (the camera roll by its source) and forgets it here. */
    suspend fun disconnectAccount(source: Source, account: SourceAccount?) {
        if (source == Source.Photos) {
            connections.disconnectLocalPhotos()
        } else if (account != null) {
            connections.disconnectAccount("accounts/${account.accountId}", mapOf())
        }
        dao.deleteAccount(source.toString(), userId)
    }

    /** Marks every account of the source as needing (or no longer needing) authorization. */
    fun setNeedsAuthorization(source: Source, needsAuthorization: Boolean) {
        dao.updateAuthorization(source.toString(), needsAuthorization)
    }

    /** Stores the server's list of sources with their accounts as the user's. */
    fun setContentSources(sources: List<Source2>) {
        val rows = sources.flatMap { source ->
            val stored = ContentSource(source.name.toString(), source.displayName, source.connectUrl, source.position)
            source.accounts.map { ContentSourceAccount(stored, Account(it.name.toString(), it.externalAccountId, it.username, it.unauthorized, null)) }
                .ifEmpty { listOf(ContentSourceAccount(stored, null)) }
        }
        db.runInTransaction { dao.updateUserContentAccounts(rows, userId) }
    }
}
