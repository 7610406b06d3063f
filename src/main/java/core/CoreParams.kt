package core

/** A value the ad SDK works out in the background, such as a bidder token. */
interface CoreParams<T>
