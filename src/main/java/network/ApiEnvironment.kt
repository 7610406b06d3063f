package network

import android.content.SharedPreferences
import app.di.NetworkDefaults

/**
 * Tells the services which API host to talk to.
 */
class ApiEnvironment(val preferences: SharedPreferences) {

    /**
     * The production API unless the base URL setting (NetworkDefaults.BASE_URL_PROPERTY) names
     * another server.
     */
    fun apiBaseUrl(): String = NetworkDefaults.baseUrl(API_BASE_URL)

    companion object {
        const val API_BASE_URL = "https://api.service.example/"
    }
}
