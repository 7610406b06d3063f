package com.iab.omid.library.adsbynimbus.adsession;

/**
 * Stand-in for the Open Measurement SDK build that the ad SDK carries (an IAB partner build that
 * no public registry serves): why a view over an ad does not hide it.
 */
public enum FriendlyObstructionPurpose {
  VIDEO_CONTROLS,
  NOT_VISIBLE
}
