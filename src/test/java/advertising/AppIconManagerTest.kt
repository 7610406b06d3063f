/*
 * Robolectric test checking what happens when the membership flow reports None. The icon manager
 * must enable the launcher alias built from CustomIcon.Abe's packageIconId and report it as the
 * current icon. A reflective proxy of SubscriptionCoordinator feeds the membership. The icon
 * preferences live in a temporary folder. The test polls the package manager because the fallback
 * is applied on background scopes.
 */
package advertising

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutineScopeProvider
import app.features.SubscriptionCoordinator
import com.timehop.features.MembershipOption
import com.timehop.utilities.CustomIcon
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppIconManagerFactory

@RunWith(RobolectricTestRunner::class)
class AppIconManagerTest {
    @get:Rule val folder = TemporaryFolder()
    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * replay = 1 keeps the emitted option, so a collector that subscribes after tryEmit still
     * receives it, and tryEmit succeeds before any collector exists.
     */
    private val membership = MutableSharedFlow<MembershipOption>(replay = 1)
    /**
     * Only getMembershipOptionFlow returns a value; every other method called on the proxy answers
     * null.
     */
    private val coordinator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SubscriptionCoordinator::class.java)) {
        _, method, _ -> if (method.name == "getMembershipOptionFlow") membership else null
    } as SubscriptionCoordinator

    @Test fun aLapsedMembershipTurnsTheDefaultIconBackOn() {
        val alias = ComponentName(application, "${application.packageName}.${CustomIcon.Abe.packageIconId}")
        val packageManager = application.packageManager
        // The alias starts disabled, so the final assertion can only pass if the manager turns it
        // on. DONT_KILL_APP keeps the process alive across the change.
        packageManager.setComponentEnabledSetting(alias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        // The factory takes one provider per dependency. The DataStore file is placed in the
        // per-test temporary folder.
        val manager = AppIconManagerFactory({ application }, { CoroutineScopeProvider() },
            { PreferenceDataStoreFactory.create { File(folder.root, "icons.preferences_pb") } }, { coordinator }).get()

        membership.tryEmit(MembershipOption.None)
        // The fallback is chosen and applied on background scopes.
        val deadline = System.currentTimeMillis() + 30_000
        // Polls for up to 30 seconds and calls changeIconIfNeeded each round, so the fallback is
        // applied once it has been chosen. The loop stops as soon as the alias reads enabled.
        while (packageManager.getComponentEnabledSetting(alias) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED &&
            System.currentTimeMillis() < deadline) {
            manager.changeIconIfNeeded()
            Thread.sleep(50)
        }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(alias))
        // The manager's own record of the current icon must match the alias class name, not only
        // the package manager's setting.
        assertEquals(alias.className, manager.currentIconComponentName())
    }
}
