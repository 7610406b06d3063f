package app.features

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface ModuleStateSource {
    fun observeState(): Flow<TimeSkipState>
    fun start(context: Context)
    fun stop(context: Context)
    fun events(): SharedFlow<*>
    fun isInstalled(): Boolean
    fun install(context: Context)
    fun reset()
}
