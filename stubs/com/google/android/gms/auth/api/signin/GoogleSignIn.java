/*
 * Stand-in for Google Sign-In (play-services-auth, not in the build): there are no Play services
 * here to sign in with. A client's sign-in intent opens the stand-in sign-in screen
 * (internal/SignInHubActivity), whose result holds the account; signing out completes at once.
 * The options are play-services-base's own, as in the library.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
    return new GoogleSignInClient(context, options);
  }

  /** The account in a sign-in's result; a sign-in left without one (cancelled) fails. */
  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    return data == null ? Tasks.forException(new ApiException(Status.RESULT_CANCELED))
        : Tasks.forResult(new GoogleSignInAccount(data.getStringExtra("serverAuthCode")));
  }
}
