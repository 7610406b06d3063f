/*
 * Gives BaseStateMapper a new no-argument PaywallFeaturesState on every createState call.
 */
package app.paywall.feature

import app.presentation.base.BaseStateMapper

class ScreenStateFactory: BaseStateMapper<PaywallFeaturesState>() {
    override fun createState(): PaywallFeaturesState {
        return PaywallFeaturesState()
    }

}
