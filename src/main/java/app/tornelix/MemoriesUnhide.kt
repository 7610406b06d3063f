/*
 * Clears hidden memories on the IO dispatcher. Only when that succeeds does it mark memories as
 * unhidden in the content source repository and schedule the pre-cache worker.
 */
package app.tornelix

import android.content.Context
import app.component.data.ClearHiddenMemoriesCoroutine
import com.timehop.workers.PreCacheWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class MemoriesUnhide(private val vm: SettingsViewModel,
                     private val context: Context) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            ClearHiddenMemoriesCoroutine(vm.memories).invoke()
        }
        // A failed clear leaves the flag unset and schedules nothing.
        if (result.isSuccessful) {
            vm.contentSourceRepo.memoriesUnhidden = true
            runBlocking {
                PreCacheWorker.Scheduler.schedule(context, 0)
            }
        }
    }

}
