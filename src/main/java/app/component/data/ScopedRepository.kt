package app.component.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutines.CoroutineScopeProvider
import com.timehop.api.TimehopService

/** Holds its preferences store, the API and the app scopes; ScopedRepositoryProvider builds it. */
class ScopedRepository(
    private val store: DataStore<Preferences>,
    private val service: TimehopService,
    private val scopeProvider: CoroutineScopeProvider,
    private val context: Context,
)
