// Stand-in for a piece of the ad SDK (Nimbus) that the tree carries under renamed packages;
// the piece itself is not in the tree.
package com.valtator.request;

import fenvavex.EntitlementFlagsRepositoryImpl;

public final class f_2 {
  /** The user described in every ad request; null until a birthday is known. */
  public static EntitlementFlagsRepositoryImpl b;
}
