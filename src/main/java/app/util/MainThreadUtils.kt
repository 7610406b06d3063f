/*
 * Runs a Runnable on the Android main thread, wrapped in a SafeRunnable with the given logger.
 */
package app.util

import android.os.Handler
import android.os.Looper
import io.embrace.android.embracesdk.internal.logging.EmbLogger
import tasks.SafeRunnable

internal object MainThreadUtils {
    val mainLooper: Looper = Looper.getMainLooper()
    val mainThread: Thread = mainLooper.thread

    fun postToMainThread(logger: EmbLogger, runnable: Runnable) {
        val task = SafeRunnable(1, runnable, logger)
        // Off the main thread the task is queued on the main looper and this returns before it
        // runs; on the main thread it runs synchronously before this returns.
        if (Thread.currentThread() != mainThread) {
            Handler(mainLooper).post(task)
        } else {
            task.run()
        }
    }
}
