/*
 * Supplies fixed app identity for advertising: the app name, a mutable push token that starts
 * empty, and the version cut at its first hyphen.
 */
package advertising

import android.app.Application
import ads.AdvertisingIdStore

private const val VERSION_NAME = "4.19.2"

class AppInfo(application: Application) : AdvertisingIdStore {
    override var pushToken: String = ""
    override val appName: String = "Throwback"

    // Version without any "-suffix".
    override val version: String =
        if (VERSION_NAME.indexOf('-') != -1) VERSION_NAME.substring(0, VERSION_NAME.indexOf('-')) else VERSION_NAME
}
