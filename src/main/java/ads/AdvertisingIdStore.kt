package ads

/**
 * Fixed facts about the installed app, plus the push token it registered.
 */
interface AdvertisingIdStore {
    var pushToken: String
    val appName: String
    val version: String
}
