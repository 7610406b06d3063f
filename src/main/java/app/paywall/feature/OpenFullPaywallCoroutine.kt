/*
 * Waits 200 ms, then navigates to the Main route; with a null controller the wait still happens
 * but nothing navigates.
 */
package app.paywall.feature

import kotlinx.coroutines.delay
import androidx.navigation.NavController

class OpenFullPaywallCoroutine(private val navigatorRef: NavController?) {

    suspend fun run() {
        delay(200)
        navigatorRef?.navigate(route = "Main", builder = OpenFullPaywallCallback(navigatorRef))
    }
}
