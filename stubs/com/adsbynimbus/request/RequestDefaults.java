// Stand-in for a piece of the ad SDK (Nimbus) that the tree lacks.
package com.adsbynimbus.request;

import com.adsbynimbus.openrtb.request.User;

public final class RequestDefaults {
  /** The user described in every ad request; null until a birthday is known. */
  public static User user;
}
