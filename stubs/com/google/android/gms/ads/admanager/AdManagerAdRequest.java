package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry here): an Ad Manager
 * request, its custom targeting and the publisher-provided id.
 */
public final class AdManagerAdRequest extends AdRequest {
  private final String publisherProvidedId;

  private AdManagerAdRequest(Bundle customTargeting, String publisherProvidedId) {
    super(customTargeting);
    this.publisherProvidedId = publisherProvidedId;
  }

  public String getPublisherProvidedId() {
    return publisherProvidedId;
  }

  public static final class Builder {
    private final Bundle targeting = new Bundle();
    private String publisherProvidedId;

    public Builder addCustomTargeting(String key, String value) {
      targeting.putString(key, value);
      return this;
    }

    public Builder setPublisherProvidedId(String id) {
      publisherProvidedId = id;
      return this;
    }

    public AdManagerAdRequest build() {
      return new AdManagerAdRequest(targeting, publisherProvidedId);
    }
  }
}
