/* Stand-in for Google Sign-In's client (see GoogleSignIn). */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
  private final Context context;
  private final GoogleSignInOptions options;

  GoogleSignInClient(Context context, GoogleSignInOptions options) {
    this.context = context;
    this.options = options;
  }

  /** Opens the stand-in sign-in for these options' server client. */
  public Intent getSignInIntent() {
    return new Intent(context, SignInHubActivity.class).putExtra("serverClientId", options.getServerClientId());
  }

  /** No account stays signed in here: signing out completes at once. */
  public Task<Void> signOut() {
    return Tasks.forResult(null);
  }
}
