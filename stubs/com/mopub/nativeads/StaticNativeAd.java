/*
 * Stand-in for the MoPub SDK's StaticNativeAd (the SDK is retired and no public registry serves
 * it): the text and image URLs of a loaded native ad, which its adapter fills in.
 */
package com.mopub.nativeads;

public abstract class StaticNativeAd extends BaseNativeAd {
  private String title;
  private String text;
  private String mainImageUrl;
  private String iconImageUrl;
  private String callToAction;
  private int impressionMinTimeViewed;
  private boolean impressed;
  private int clicks;

  public final void setTitle(String title) { this.title = title; }

  public final void setText(String text) { this.text = text; }

  public final void setMainImageUrl(String url) { mainImageUrl = url; }

  public final String getMainImageUrl() { return mainImageUrl; }

  public final void setIconImageUrl(String url) { iconImageUrl = url; }

  public final String getIconImageUrl() { return iconImageUrl; }

  public final void setCallToAction(String callToAction) { this.callToAction = callToAction; }

  public final void setImpressionMinTimeViewed(int millis) { impressionMinTimeViewed = millis; }

  /** The ad was seen. */
  protected final void notifyAdImpressed() { impressed = true; }

  /** The ad was tapped. */
  protected final void notifyAdClicked() { clicks++; }
}
