package ads

/**
 * The app's view of the ad SDK settings and the user's advertising identity.
 */
interface AdvertisingSettings {
    fun enableRegistrationLogging(enabled: Boolean)
    fun enableRegistrationTesting(enabled: Boolean)
    fun getId(): String
    fun getUserAgent(): String
    fun isRegistrationInTestMode(): Boolean
    fun isTestMode(): Boolean
    fun setSessionId(sessionId: String)
    fun setTestMode(testMode: Boolean)
    fun setUser(user: String?)
}
