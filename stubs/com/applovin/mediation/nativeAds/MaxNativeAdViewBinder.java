package com.applovin.mediation.nativeAds;

/**
 * Stand-in for the AppLovin SDK (not served by a public registry here): which views of a native
 * ad layout get the ad's assets.
 */
public final class MaxNativeAdViewBinder {
  final int layoutId;
  final int titleTextViewId;
  final int bodyTextViewId;
  final int callToActionButtonId;

  private MaxNativeAdViewBinder(Builder builder) {
    layoutId = builder.layoutId;
    titleTextViewId = builder.titleTextViewId;
    bodyTextViewId = builder.bodyTextViewId;
    callToActionButtonId = builder.callToActionButtonId;
  }

  /** Icon, media, options, advertiser and rating views are taken but stay empty: house ads have none. */
  public static final class Builder {
    private final int layoutId;
    private int titleTextViewId;
    private int bodyTextViewId;
    private int callToActionButtonId;

    public Builder(int layoutId) { this.layoutId = layoutId; }

    public Builder setTitleTextViewId(int id) { titleTextViewId = id; return this; }

    public Builder setBodyTextViewId(int id) { bodyTextViewId = id; return this; }

    public Builder setStarRatingContentViewGroupId(int id) { return this; }

    public Builder setAdvertiserTextViewId(int id) { return this; }

    public Builder setIconImageViewId(int id) { return this; }

    public Builder setMediaContentViewGroupId(int id) { return this; }

    public Builder setOptionsContentViewGroupId(int id) { return this; }

    public Builder setCallToActionButtonId(int id) { callToActionButtonId = id; return this; }

    public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(this); }
  }
}
