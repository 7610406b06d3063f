// Stand-in for a piece of the ad SDK (Nimbus) that the tree carries under renamed packages;
// the piece itself is not in the tree.
package com.valtator.request;

import fenvavex.request.User;

public final class RequestDefaults {
  /** The user described in every ad request; null until a birthday is known. */
  public static User user;
}
