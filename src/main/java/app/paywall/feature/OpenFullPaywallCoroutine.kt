package app.paywall.feature

import kotlinx.coroutines.delay
import navigation.NavControllerHolder

class OpenFullPaywallCoroutine(private val navigatorRef: NavControllerHolder?) {

    suspend fun run() {
        // Waits 200 ms so the close animation can begin first.
        delay(200)
        navigatorRef?.navigate(OpenFullPaywallCallback(navigatorRef) , route = "Main")
    }
}
