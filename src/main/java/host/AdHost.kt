package host

/** What hosts the ad SDKs' setup: the app. */
interface AdHost
