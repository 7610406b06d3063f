/*
 * Stand-in for Google Sign-In's account (see GoogleSignIn), in place of play-services-base's,
 * which can't be made with a server auth code outside Play services: it holds the code that the
 * sign-in gave.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
  private final String serverAuthCode;

  GoogleSignInAccount(String serverAuthCode) {
    this.serverAuthCode = serverAuthCode;
  }

  public String getServerAuthCode() {
    return serverAuthCode;
  }
}
