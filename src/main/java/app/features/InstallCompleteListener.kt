/*
 * Clears the module from the manager's pending set once its install task completes, successfully
 * or not, so install can queue it again.
 */
package app.features

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.timehop.features.DynamicModule

class InstallCompleteListener<T>(
    val manager: DynamicModuleManager,
    val module: DynamicModule
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        manager.pendingModules.remove(module)
    }
}
