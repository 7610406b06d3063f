/*
 * Exposes content-source accounts from the repository as LiveData and runs connect, disconnect and
 * authorization changes against it. Connecting asks the nested connector for a Bundle, then hands
 * it to the repository to record the account. Disconnecting revokes through the connector, then
 * removes the account from the repository. Repository writes run on the IO dispatcher inside
 * viewModelScope, and alertShown limits the settings alert to one firing.
 */
package com.timehop.content

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.timehop.core.R
import com.timehop.data.Account
import com.timehop.data.ContentSourceAccounts
import com.timehop.data.ContentSourceAction
import com.timehop.data.EventsRepository
import com.timehop.data.Source
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ContentSourceViewModel(
    application: Application,
    private val repo: ContentSourceRepository,
    private val eventsRepo: EventsRepository,
    private val connector: ContentSourceConnector
) : AndroidViewModel(application) {

    private val accountsFlow = repo.accounts()
    /**
     * Starts false; once it turns true, settingsAlertLiveData switches to a null source and stops
     * emitting.
     */
    private val alertShown = MutableLiveData(false)

    val action = MutableLiveData<ContentSourceAction>()
    val accounts = accountsFlow.asLiveData()

    fun connect(
        source: Source,
        url: String?,
        reauthorize: Boolean,
        updateReviewPrompt: Boolean
    ): Completable {
        // Completes once the connector emits a Bundle; the repository write is launched
        // separately, so completion does not wait for it. A connector error propagates and skips
        // the rating event.
        return connector.requestConnection(source, url, reauthorize)
            .map { bundle: Bundle? ->
                viewModelScope.launch(Dispatchers.IO) {
                    repo.connectAccount(source, bundle!!)
                }
            }
            .ignoreElement()
            .doOnComplete {
                // The rating event is added only after a successful connection, and only when the
                // caller asks for it.
                if (updateReviewPrompt) {
                    eventsRepo.addEvent(getApplication<Application>().getString(R.string.rating_event))
                }
            }
    }

    fun disconnect(source: Source, account: Account?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Revocation errors are turned into completion, and the repository call runs right
            // after subscribing, without waiting for revocation to finish.
            connector.revokeConnection(source).onErrorComplete().subscribe()
            repo.disconnectAccount(source, account)
        }
    }

    /**
     * Picks the first entry whose content source matches, or null when none does. For entries [A,
     * B] and source B, it yields B's content source with B's accounts copied in.
     */
    fun getContentSource(source: Source) = accountsFlow
        // Transform a list of content sources into a single content source for
        // the corresponding source
        .map { accounts ->
            accounts.firstOrNull { it.contentSource.source == source }
        }
        // Transform the content source and its accounts into a single content
        // source carrying those accounts
        .map { contentSource ->
            contentSource?.contentSource?.copy(accounts = contentSource.accounts!!)
        }
        .asLiveData()

    /**
     * The flag is always set to true here.
     */
    fun setNeedsAuthorization(source: Source) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.setNeedsAuthorization(source, true)
        }
    }

    // Emits true once any account needs authorization; stops observing after the alert is shown
    fun settingsAlertLiveData(): LiveData<Boolean?> = alertShown.switchMap { shown ->
        if (shown) null else accounts.map { sources: List<ContentSourceAccounts>? ->
            if (sources == null) return@map null
            // The first unauthorized account emits true and posts alertShown. The switch to a null
            // source then stops later emissions.
            for (sourceAccounts in sources) {
                sourceAccounts.accounts?.forEach { a ->
                    if (a.unauthorized) {
                        alertShown.postValue(true)
                        return@map true
                    }
                }
            }
            // This is also the result when every account list is null or empty.
            false
        }
    }

    /**
     * Supplies the connect and revoke operations; the Bundle from requestConnection is passed to
     * the repository unchanged.
     */
    interface ContentSourceConnector {
        fun requestConnection(
            source: Source,
            url: String?,
            reauthorize: Boolean
        ): Single<Bundle>

        fun revokeConnection(source: Source): Completable
    }
}
