package com.applovin.mediation;

/** Stand-in for the AppLovin SDK (not served by a public registry here): why a load failed. */
public final class MaxError {
  public static final int NO_FILL = 204;

  private final int code;
  private final String message;

  public MaxError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() { return code; }

  public String getMessage() { return message; }
}
