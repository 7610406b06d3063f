/*
 * Exposes the cached user from a DataStore as a flow and refreshes it when it is stale. Each
 * cached value is checked for freshness, shared with userHolder, mapped to null when its userId is
 * 0, and recorded in currentUser. Stale values emit refresh requests, which a loop in the app
 * scope throttles and turns into fetchUserCoroutine calls on the IO dispatcher.
 */
package com.timehop.data

import ads.AdvertisingSettings
import app.component.data.fetchUserCoroutine
import app.coroutines.CoroutineScopeProvider
import component.UserHolder
import extensions.throttle
import app.features.AppFeatures
import androidx.datastore.core.DataStore
import com.timehop.api.TimehopService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

class UserRepository(
  val api: TimehopService,
  val userStore: DataStore<CachedUser>,
  val appState: CoroutineScopeProvider,
  private val userHolder: UserHolder,
  val preferences: AppFeatures,
  val keyValueStore: AdvertisingSettings
) {
  /**
   * Holds the last value seen by user, so it only updates while that flow is being collected.
   */
  var currentUser: User? = null

  /**
   * With no replay or buffer, emit suspends until the throttle loop takes the value and is dropped
   * if nothing is subscribed; random UUIDs keep each request distinct.
   */
  private val refreshRequests: MutableSharedFlow<UUID> = MutableSharedFlow()

  init {
    appState.appScope().launch {
      refreshRequests.throttle(5.seconds).onEach {
        withContext(appState.ioDispatcher()) { fetchUserCoroutine() }
      }.collect()
    }
  }

  /**
   * Drops the cached user, so user emits null until it is fetched again; with refetch it is asked
   * for at once.
   */
  suspend fun resetUserData(refetch: Boolean) {
    userStore.updateData { CachedUser() }
    currentUser = null
    if (refetch) fetchUserCoroutine()
  }

  val user: Flow<User?> =
      MappedUserFlow(userStore.data, this).onEach {
        // This runs before distinctUntilChanged, so repeated values still update currentUser.
        currentUser = it
      }.distinctUntilChanged()

  private class MappedUserFlow(
    private val flow: Flow<CachedUser>,
    private val repo: UserRepository,
  ) : Flow<User?> {
    override suspend fun collect(collector: FlowCollector<User?>) {
      flow.collect(UserEmitter(collector, repo))
    }

    private class UserEmitter(
      private val collector: FlowCollector<User?>,
      private val repo: UserRepository
    ) : FlowCollector<CachedUser> {
      override suspend fun emit(value: CachedUser) {
        // Fresh means a positive userId and a timestamp at most 15 000 ms old; a ts 20 s in the
        // past is stale and triggers a refresh request.
        val fresh =
            value.data.userId > 0 && System.currentTimeMillis() - value.ts <=
              TimeUnit.SECONDS.toMillis(15)
        if (!fresh) {
          repo.refreshRequests.emit(UUID.randomUUID())
        }

        // share the cached user with the user holder
        repo.userHolder.user = value.data

        // A userId of 0 is reported to collectors as no user.
        val user = if (value.data.userId == 0) null else value.data
        collector.emit(user)
      }
    }
  }
}
