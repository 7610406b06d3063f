/*
 * One-off effects for the screen: close itself or open the full paywall.
 */
package app.paywall.feature

sealed interface PaywallFeaturesEffect {
    data object Close : PaywallFeaturesEffect
    data object OpenFullPaywall : PaywallFeaturesEffect
}
