package com.applovin.mediation;

/** Stand-in for the AppLovin SDK (not served by a public registry here): an ad's format and size in dp. */
public enum MaxAdFormat {
  MREC(300, 250);

  public final int width;
  public final int height;

  MaxAdFormat(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
