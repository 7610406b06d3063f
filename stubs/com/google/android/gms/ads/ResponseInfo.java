package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not served by a public registry here): who served an ad. */
public final class ResponseInfo {
  private final String responseId;
  private final AdapterResponseInfo loaded;

  public ResponseInfo(String responseId, String adSourceName) {
    this.responseId = responseId;
    this.loaded = new AdapterResponseInfo(adSourceName);
  }

  public AdapterResponseInfo getLoadedAdapterResponseInfo() {
    return loaded;
  }

  @Override
  public String toString() {
    return "{\n  \"Response ID\": \"" + responseId + "\",\n  \"Ad Source\": \"" + loaded.getAdSourceName() + "\"\n}";
  }

  public static final class AdapterResponseInfo {
    private final String adSourceName;

    AdapterResponseInfo(String adSourceName) {
      this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
      return adSourceName;
    }
  }
}
