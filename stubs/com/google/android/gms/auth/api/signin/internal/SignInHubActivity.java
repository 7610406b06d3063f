/*
 * Stand-in for Google Sign-In's sign-in screen (see GoogleSignIn): no account chooser or consent
 * here, so it answers at once, signed in, with a new server auth code when the request names a
 * server client to exchange it.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class SignInHubActivity extends Activity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String serverClientId = getIntent().getStringExtra("serverClientId");
    setResult(RESULT_OK, new Intent().putExtra("serverAuthCode", serverClientId == null ? null : UUID.randomUUID().toString()));
    finish();
  }
}
