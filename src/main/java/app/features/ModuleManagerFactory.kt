package app.features

import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

/** Builds the split install manager of the manager's application. */
class ModuleManagerFactory(private val manager: DynamicModuleManager) : () -> SplitInstallManager {
    override fun invoke(): SplitInstallManager = SplitInstallManagerFactory.create(manager.application)
}
