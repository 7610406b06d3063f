/*
 * Stand-in for the MoPub SDK's ad positioning (the SDK is retired and no public registry serves
 * it): the client positioning only keeps the fixed positions the day screen asks for.
 */
package com.mopub.nativeads;

import java.util.ArrayList;
import java.util.List;

public final class MoPubNativeAdPositioning {
  private MoPubNativeAdPositioning() {}

  public static class MoPubClientPositioning {
    final List<Integer> fixedPositions = new ArrayList<>();

    public MoPubClientPositioning addFixedPosition(int position) {
      fixedPositions.add(position);
      return this;
    }
  }
}
