package adsdk

/** The viewability measurement (Moat) the ad SDK reports to; the app only hands it on. */
interface MoatProvider
