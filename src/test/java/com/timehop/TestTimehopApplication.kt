package com.timehop

import android.Manifest
import android.app.ActivityThread
import android.app.ResourcesManager
import android.content.ContentProvider
import android.content.pm.PackageManager
import com.squareup.picasso.Picasso
import app.di.NetworkDefaults
import java.util.Properties
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.StandInStore

/**
 * The application as the device installs it, which Robolectric uses in place of TimehopApplication
 * (its Test-prefixed name). Robolectric installs the base APK alone; the feature splits that
 * scripts/prepare.py links (split_apks in test_config.properties) are added to the installed
 * package as the platform lists an installed split, before the app starts: in the package's
 * ApplicationInfo, in its LoadedApk's resource paths (which later contexts load), and in the
 * resources already made. The content providers of the manifest start then too, as the platform
 * starts them before the app (Robolectric leaves them out). The device's app store is the stand-in
 * (stubs/StandInStore), whose purchases are all refused.
 */
class TestTimehopApplication : TimehopApplication() {
    override fun onCreate() {
        val config = Properties().apply {
            ClassLoader.getSystemResourceAsStream("com/android/tools/test_config.properties")?.use { load(it) }
        }
        val splits = config.getProperty("split_apks").orEmpty().split(":").filter { it.isNotEmpty() }.toTypedArray()
        if (splits.isNotEmpty()) {
            val info = applicationInfo
            info.splitSourceDirs = splits
            info.splitPublicSourceDirs = splits
            info.splitNames = splits.map { it.substringAfterLast("split_").removeSuffix(".apk") }.toTypedArray()
            // Play's split install takes the package's split names for its installed modules; the
            // customer center module, whose code and manifest are in the base here, is listed too.
            shadowOf(packageManager).getInternalMutablePackageInfo(packageName).splitNames = arrayOf(*info.splitNames.orEmpty(), getString(R.string.module_customer_center))
            ReflectionHelpers.setField(ActivityThread.currentActivityThread().peekPackageInfo(packageName, true), "mSplitResDirs", splits)
            ResourcesManager.getInstance().appendPendingAppInfoUpdate(arrayOf(info.sourceDir), info)
            ResourcesManager.getInstance().applyAllPendingAppInfoUpdates()
        }
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        // Each test starts the app anew in the same process: the older graph's Picasso is made the
        // process's Picasso at each start, as once in a real process.
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
        // The device's app store under the store SDK, and the manifest's normal permissions, granted at install.
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        StandInStore.install(NetworkDefaults.baseUrl("https://api.service.example/"))
        super.onCreate()
    }
}
