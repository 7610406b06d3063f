/*
 * Stand-in for the MoPub SDK's RequestParameters (the SDK is retired and no public registry serves
 * it): the assets a native ad request asks for, by their names in the request.
 */
package com.mopub.nativeads;

public final class RequestParameters {
  private RequestParameters() {
  }

  public enum NativeAdAsset {
    TITLE("title"),
    TEXT("text"),
    ICON_IMAGE("iconimage"),
    MAIN_IMAGE("mainimage"),
    CALL_TO_ACTION_TEXT("ctatext"),
    STAR_RATING("starrating");

    private final String name;

    NativeAdAsset(String name) {
      this.name = name;
    }

    @Override public String toString() {
      return name;
    }
  }
}
