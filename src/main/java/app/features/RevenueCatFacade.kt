package app.features

/**
 * The store SDK's entry point as the subscription coordinator is given it; the coordinator calls
 * the SDK directly, so nothing is read from it yet.
 */
class RevenueCatFacade
