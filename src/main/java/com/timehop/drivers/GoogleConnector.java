package com.timehop.drivers;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.timehop.R;
import com.timehop.results.ActivityResult;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Connects Google Photos: Google sign-in asks the user to let the app read the photo library and
 * gives a server auth code, which the backend exchanges for access.
 */
public class GoogleConnector {
  static final int REQUEST_CODE = 9987;

  final GoogleSignInClient client;

  public GoogleConnector(Context context) {
    client = GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestScopes(new Scope("https://www.googleapis.com/auth/photoslibrary.readonly"))
        .requestServerAuthCode(context.getString(R.string.google_server_client_id))
        .build());
  }

  /** Opens Google sign-in; emits the server auth code once the user has chosen an account. */
  public Observable<String> connect(AppCompatActivity activity, PublishSubject<ActivityResult> results) {
    return results.filter(result -> result.requestCode == REQUEST_CODE)
        .map(result -> GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException.class)
            .getServerAuthCode())
        .doOnSubscribe(d -> activity.startActivityForResult(client.getSignInIntent(), REQUEST_CODE));
  }

  /** Signs out of Google, so the next connection asks again. */
  public Completable disconnect() {
    return Completable.fromAction(client::signOut);
  }
}
