/*
 * Stores the chosen launcher icon in DataStore as an enum ordinal and applies it by toggling the
 * components named com.timehop.<packageIconId> through PackageManager. setSelectedIcon stores the
 * ordinal and marks the icon as pending in memory. changeIconIfNeeded later takes that pending
 * value and switches components, so the visible icon changes only after both calls. The init
 * collector selects Abe for members below trial level when Abe's component is disabled. Reads fall
 * back to Abe for a missing or out-of-range ordinal.
 */
package advertising

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.features.SubscriptionCoordinator
import com.timehop.utilities.CustomIcon
import app.coroutines.CoroutineScopeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.membership.isTrialOrAbove
import widget.updateWidgets

internal class AppIconManagerImpl(
    private val application: Application,
    private val scopeProvider: CoroutineScopeProvider,
    private val preferencesDataStore: DataStore<Preferences>,
    private val subscriptionCoordinator: SubscriptionCoordinator
) : AppIconManager {

    /**
     * Pending icon to apply. setSelectedIcon sets it, and changeIconIfNeeded takes and clears it
     * under this object's monitor.
     */
    private var selectedIcon: CustomIcon? = null
    private val packageManager = application.packageManager
    /**
     * Serialises changeIconIfNeeded runs so two background launches never interleave their disable
     * and enable passes.
     */
    private val mutex = Mutex()

    init {
        scopeProvider.appScope().launch {
            subscriptionCoordinator.getMembershipOptionFlow().collect { membership ->
                if (membership != null && !membership.isTrialOrAbove()) {
                    val icon = CustomIcon.Abe
                    // Acts only when Abe's component is disabled, so an update while Abe is
                    // already enabled stores nothing.
                    if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == packageManager.getComponentEnabledSetting(
                            ComponentName(application, "com.timehop.${icon.packageIconId}")
                        )
                    ) {
                        setSelectedIcon(icon)
                    }
                }
            }
        }
    }

    override fun changeIconIfNeeded() {
        scopeProvider.backgroundScope().launch {
            mutex.withLock {
                synchronized(this@AppIconManagerImpl) {
                    // Reads and clears the pending icon in one step and yields its id. Null means
                    // nothing is pending, so the switch is skipped, and a repeat call after one
                    // apply does nothing.
                    selectedIcon?.packageIconId?.also { selectedIcon = null }
                }?.let { componentName ->
                    // Disable every icon alias, then enable the selected one.
                    CustomIcon.entries.forEach {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(application, "com.timehop.${it.packageIconId}"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                    packageManager.setComponentEnabledSetting(
                        ComponentName(application, "com.timehop.$componentName"),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )

                    updateWidgets(application)
                }
            }
        }
    }

    override fun currentIconComponentName(): String {
        // Blocks the calling thread until DataStore's first emission. An ordinal beyond the enum's
        // entries maps to Abe through getOrElse, and no stored value uses Abe's ordinal.
        val currentIcon = CustomIcon.entries.getOrElse(
            index = runBlocking { preferencesDataStore.data.first() }[SELECTED_ICON_KEY]
                ?: CustomIcon.Abe.ordinal) { CustomIcon.Abe }
        return "com.timehop.${currentIcon.packageIconId}"
    }

    override fun setSelectedIcon(selectedIcon: CustomIcon) {
        scopeProvider.appScope().launch {
            preferencesDataStore.edit { prefs ->
                prefs[SELECTED_ICON_KEY] = selectedIcon.ordinal
            }
        }
        // The pending value is set at once, but the DataStore write runs asynchronously, so
        // changeIconIfNeeded may apply an icon before it is persisted.
        synchronized(this) { this.selectedIcon = selectedIcon }
    }

    companion object {
        private val SELECTED_ICON_KEY = intPreferencesKey("selected_icon")
    }

    /**
     * Built on first use, so every caller gets the same mapped Flow, and each collection reads
     * DataStore on its own.
     */
    private val selectedIconFlowDelegate = kotlin.lazy {
        preferencesDataStore.data.map { prefs ->
            val ordinal = prefs[SELECTED_ICON_KEY] ?: CustomIcon.Abe.ordinal

            CustomIcon.entries.getOrElse(ordinal) { CustomIcon.Abe }
        }
    }

    override fun selectedIconFlow(): Flow<CustomIcon> {
        return selectedIconFlowDelegate.value
    }
}
