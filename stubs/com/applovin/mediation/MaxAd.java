package com.applovin.mediation;

/** Stand-in for the AppLovin SDK (not served by a public registry here): a loaded ad. */
public final class MaxAd {
  private final String adUnitId;
  private final String networkName;

  public MaxAd(String adUnitId, String networkName) {
    this.adUnitId = adUnitId;
    this.networkName = networkName;
  }

  public String getAdUnitId() { return adUnitId; }

  public String getNetworkName() { return networkName; }
}
