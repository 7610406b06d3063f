/*
 * Exposes the app's install referrer as LiveData. It serves a value cached in shared preferences,
 * or else asks the install referrer service and caches the answer. switchMap builds a new
 * InstallReferrerLiveData for each preferences object the source emits. That LiveData either sets
 * the cached value at once or posts the outcome from the client's callback, and a retry counter
 * kept in the same preferences caps how often the service is contacted.
 */
package com.timehop.analytics.referrer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.timehop.R;
import com.timehop.data.Resource;
import com.timehop.data.prefs.PreferenceSources;

import java.util.concurrent.ExecutorService;

import timber.log.Timber;

public final class ReferrerRepo {

  protected static final String INSTALL_REFERRER = "install_referrer";
  /**
   * Counts failed connections; any value above 3 stops further requests.
   */
  protected static final String INSTALL_REFERRER_RETRIES = "install_referrer_retries";

  protected final LiveData<Resource<String>> referrer;

  public ReferrerRepo(final Application app, final ExecutorService executors) {
    referrer = Transformations.switchMap(
      new PreferenceSources.Source(app, app.getString(R.string.prefs_referrer), executors),
      prefs -> new InstallReferrerLiveData(app, prefs)
    );
  }

  public LiveData<Resource<String>> getReferrer() {
    return referrer;
  }

  static final class InstallReferrerLiveData extends LiveData<Resource<String>> {

    InstallReferrerLiveData(final Context context, final SharedPreferences prefs) {
      // A cached referrer skips the service call, so the client is contacted only until one value
      // has been stored.
      final String referrer = prefs.getString(INSTALL_REFERRER, null);
      if (referrer != null) {
        setValue(Resource.success(referrer));
      } else {
        final int retries = prefs.getInt(INSTALL_REFERRER_RETRIES, 0);
        // Counts 0 through 3 still connect, so after four unavailable-service responses the
        // counter reaches 4 and this LiveData stays without a value.
        if (retries > 3) return;

        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
          @Override
          public void onInstallReferrerSetupFinished(final int responseCode) {
            switch (responseCode) {
              case InstallReferrerClient.InstallReferrerResponse.OK:
                if (client.isReady()) {
                  try {
                    final String referrer = client.getInstallReferrer().getInstallReferrer();
                    prefs.edit().putString(INSTALL_REFERRER, referrer).apply();

                    // Uses postValue because this runs in a later callback, and postValue may be
                    // called from any thread.
                    postValue(Resource.success(referrer));
                  } catch (final RemoteException e) {
                    Timber.w("Error getting install referrer details");
                    postValue(Resource.error(null, 0));
                  }
                }
                break;
              case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Builds on the count read at construction, so a stored 2 becomes 3 here.
                prefs.edit().putInt(INSTALL_REFERRER_RETRIES, retries + 1).apply();
                postValue(Resource.error(null, 0));
                break;
              case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // Beyond the retry limit, so the referrer is never asked for again
                prefs.edit().putInt(INSTALL_REFERRER_RETRIES, 99).apply();
                postValue(Resource.error(null, 0));
                break;
            }

            // Reached for every response code, including unlisted ones that post nothing and leave
            // the counter unchanged.
            client.endConnection();
          }

          @Override public void onInstallReferrerServiceDisconnected() {}
        });
      }
    }
  }
}
