package app.features

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface ModuleStateSource {
    fun observeState(): Flow<TimeSkipState>
    fun start(context: Context)
    fun stop(context: Context)
    fun events(): wg.c0_2
    fun isInstalled(): Boolean
    fun install(context: Context)
    fun reset()
}
