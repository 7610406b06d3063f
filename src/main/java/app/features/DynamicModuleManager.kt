/*
 * Installs and opens on-demand feature modules. install asks the split install manager for a
 * module unless it is already installed or in pendingModules. InstallCompleteListener removes the
 * module from that set when the task ends, and FeatureCallbacks logs failures. launch starts the
 * module's activity by its explicit component name when the module is installed. Otherwise it
 * shows the optional message and queues the install, so the user has to launch again afterwards.
 */
package app.features

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.timehop.R
import com.timehop.features.DynamicModule
import timber.log.Timber

class DynamicModuleManager(val application: Application) : ModuleInstaller {

    /**
     * Holds the modules whose install is still in flight, one entry per module;
     * InstallCompleteListener removes entries from it.
     */
    val pendingModules = LinkedHashSet<DynamicModule>()

    /**
     * The manager is built on the first .value access, so none exists until a module is installed
     * or launched.
     */
    val lazyManager: Lazy<SplitInstallManager> = lazy(ModuleManagerFactory(this))

    override fun install(dynamicModule: DynamicModule) {
        // If already installed or queued, no need to queue again.
        if (!lazyManager.value.installedModules.contains(moduleName(dynamicModule)) &&
            !pendingModules.contains(dynamicModule)) {
            // The module is added before startInstall, so a repeated call made before the task
            // completes is skipped.
            pendingModules.add(dynamicModule)
            val request = SplitInstallRequest.newBuilder().addModule(moduleName(dynamicModule)).build()
            lazyManager.value.startInstall(request)
                .addOnFailureListener(FeatureCallbacks())
                .addOnCompleteListener(InstallCompleteListener(this, dynamicModule))
        }
    }

    override fun launch(dynamicModule: DynamicModule, context: Context, msg: Int?) {
        if (lazyManager.value.installedModules.contains(moduleName(dynamicModule))) {
            val intent = Intent()
                .setComponent(
                    ComponentName(
                        context.packageName, dynamicModule.activityName()
                    )
                )
            context.startActivity(intent)
        } else {
            msg?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
            Timber.i("Dynamic module not installed $dynamicModule")
            install(dynamicModule)
        }
    }

    /**
     * The when has no else branch, so a new DynamicModule value won't compile here until it gets a
     * string resource.
     */
    fun moduleName(module: DynamicModule): String {
        val resId = when (module) {
            DynamicModule.Admin -> R.string.module_admin
            DynamicModule.CustomerCenter -> R.string.module_customer_center
        }
        return application.getString(resId)
    }

    private fun DynamicModule.activityName(): String = when (this) {
        DynamicModule.Admin -> "com.timehop.admin.AdminSettingsActivity"
        DynamicModule.CustomerCenter -> "com.timehop.customercenter.CustomerCenterActivity"
    }
}
