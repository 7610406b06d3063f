/*
 * Settings screen that shows one row per stored content source and reacts to a row tap by toggling
 * the local camera roll, starting Google sign-in, or opening the source's connect page. onCreate
 * injects dependencies, onCreateView binds views, onViewCreated draws rows from
 * ContentSourceDataStore, and each onResume fetches the list from TimehopService, stores it and
 * redraws. The other buttons open web pages, the store listing, a support email, the about screen,
 * logout, or account deletion, which calls the legacy service, signs out and finishes the
 * activity.
 */
package com.timehop.ui.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.timehop.R;
import com.timehop.TimehopBaseApplication;
import com.timehop.WebViewActivity;
import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.AuthToken;
import com.timehop.data.qualifiers.ContentSourceChanged;
import com.timehop.data.qualifiers.IntroFinished;
import com.timehop.data.qualifiers.ShowBadges;
import com.timehop.data.qualifiers.TimehopId;
import com.timehop.data.response.DeleteAccountResponse;
import com.timehop.network.DataHelper;
import com.timehop.rx.EndlessObserver;
import com.timehop.ui.activity.AboutActivity;
import com.timehop.ui.views.ContentSourceItemView;
import com.timehop.utilities.EmailHelper;
import com.timehop.utilities.GoogleAuthCallbacks;
import com.timehop.utilities.GoogleAuthHelper;
import com.timehop.utilities.SessionHelper;
import com.timehop.utilities.Toaster;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * GoogleAuthCallbacks lets GoogleAuthHelper report sign-in results here; connect is passed this
 * fragment, and results arrive through onActivityResult.
 */
public class SettingsFragment extends TimehopFragment implements GoogleAuthCallbacks {

  /**
   * Bundle key carrying mGoogleAccountName across recreation.
   */
  private static final String GOOGLE_ACCOUNT_NAME = "google_account_name";

  public static Fragment newInstance() {
    return new SettingsFragment();
  }

  @InjectView(R.id.settings_content_source_container) ViewGroup
      mContentSourceContainer;
  @InjectView(R.id.toolbar) Toolbar mToolbar;
  @Inject TimehopLegacyService mTimehopLegacyService;
  @Inject TimehopService mTimehopService;
  @Inject GoogleAuthHelper mGoogleAuthHelper;
  @Inject ContentSourceDataStore mContentSourceDataStore;
  @Inject EmailHelper mEmailHelper;
  @Inject SessionHelper mSessionHelper;
  @IntroFinished @Inject Property<Boolean> mIntroFinishedPref;
  @TimehopId @Inject Property<String> mTimehopIdProperty;
  @ContentSourceChanged @Inject Property<Boolean> mContentSourceChangedProperty;
  @AuthToken @Inject Property<String> mAuthTokenProperty;
  @ShowBadges @Inject Property<Boolean> mShowBadgesProperty;

  private String mGoogleAccountName;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection is done here instead of in the constructor because the application is reached
    // through the activity; every @Inject field is null before this line.
    TimehopBaseApplication.get(getActivity()).inject(this);
    if (savedInstanceState != null) {
      mGoogleAccountName = savedInstanceState.getString(GOOGLE_ACCOUNT_NAME);
    }
  }

  @Override public void onStart() {
    super.onStart();
    setTitle(getString(R.string.settings));
  }

  @Override public void onResume() {
    super.onResume();
    // Refreshes the source list from the server on every resume. On error it only logs, and the
    // rows keep showing the last stored list. The service calls on the thread that subscribes, so
    // the request is put off the main thread.
    bindObservable(mTimehopService.getContentSources().subscribeOn(Schedulers.io()))
        .subscribe(new EndlessObserver<List<ContentSource>>() {
          @Override public void onError(Throwable e) {
            Timber.e(e, "Failed to refresh services");
          }

          @Override public void onNext(List<ContentSource> contentSources) {
            // Stores first, then redraws, since onContentSourcesUpdated reads the list back from
            // mContentSourceDataStore rather than from this argument.
            mContentSourceDataStore.setContentSources(contentSources);
            onContentSourcesUpdated();
          }
        });

  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // A null name is saved as is; onCreate reads it back only when a saved bundle exists.
    outState.putString(GOOGLE_ACCOUNT_NAME, mGoogleAccountName);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_settings, container, false);
    // Must run before onViewCreated, which uses mContentSourceContainer and mToolbar that this
    // call sets.
    ButterKnife.inject(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Draws from whatever the store already holds, so rows appear before the refresh started in
    // onResume returns.
    onContentSourcesUpdated();
    getSupportActivity().setSupportActionBar(mToolbar);
  }

  /**
   * Rebuilds every row: removeAllViews drops the old ones, then one ContentSourceItemView per
   * stored source is added in list order, and an empty list leaves the container empty. It needs
   * mContentSourceContainer, so it can only run after onCreateView.
   */
  public void onContentSourcesUpdated() {
    List<ContentSource> contentSources = mContentSourceDataStore.getContentSources();
    mContentSourceContainer.removeAllViews();
    // Each listener captures the element of its own iteration, so tapping the second row passes
    // the second source.
    for (final ContentSource contentSource : contentSources) {
      ContentSourceItemView view = new ContentSourceItemView(getActivity(), null);
      view.setContentSource(contentSource);
      view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          onContentSourceClicked(contentSource);
        }
      });
      mContentSourceContainer.addView(view);
    }
  }

  void onContentSourceClicked(ContentSource contentSource) {
    // Any tap on a source clears the show-badges flag, whatever branch follows.
    mShowBadgesProperty.set(false);
    // facebook only shows a toast, camera_roll flips connected locally, an unconnected google
    // starts sign-in, and every other case, a connected google included, opens the connect URL.
    switch (contentSource.name()) {
      case facebook:
        Toaster.toast(getActivity(), getString(R.string.facebook_always_connected));
        break;
      case camera_roll:
        // Local photos toggle and persist through update, with no network call.
        mContentSourceDataStore.update(
            ContentSource.builder(contentSource).connected(!contentSource.connected()).build());
        break;
      default:
        if (contentSource.name() == AndroidSource.google &&
            !contentSource.connected()) {
          mGoogleAuthHelper.connect(this);
        } else {
          startActivity(WebViewActivity.createSourceIntent(getActivity(),
              contentSource.connectUrl()));
          // Flags that sources may have changed on the server; this class only sets it.
          mContentSourceChangedProperty.set(true);
        }
    }
    // Redraws at once; the camera roll shows its toggled state now, while the web and Google flows
    // show new state only after a later refresh or onGoogleAuthSuccess.
    onContentSourcesUpdated();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Passed to the helper first, with this fragment as the callback target for the sign-in it
    // started.
    mGoogleAuthHelper.onActivityResult(requestCode, resultCode, data, this);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onGoogleAuthSuccess() {
    onContentSourcesUpdated();
  }

  @Override public void onGoogleAuthFailed(Throwable t) {
    // The failure can arrive after the fragment has left its activity, when getActivity would be
    // null, so the alert is skipped then.
    if (isAdded()) {
      new AlertDialog.Builder(getActivity())
          .setMessage("Something went wrong!  Let's try again?")
          .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
              // Retry starts the same connect flow again with this fragment as the callback.
              mGoogleAuthHelper.connect(SettingsFragment.this);
            }
          })
          .setNegativeButton("Cancel", null)
          .show();
    }
  }

  @OnClick(R.id.settings_notifications) public void onNotificationsClicked() {
    // The stored auth token goes into the URL built by DataHelper, so the web view opens that
    // user's own preferences page.
    startActivity(WebViewActivity.getLaunchIntent(getActivity(),
        DataHelper.getUserPrefUrl(mAuthTokenProperty.get()),
        getString(R.string.notifications_caps),
        false));
  }

  @OnClick(R.id.settings_account) public void onAccountClicked() {
    startActivity(WebViewActivity.getLaunchIntent(getActivity(),
        DataHelper.getUserSettingsUrl(mAuthTokenProperty.get()),
        getString(R.string.account_caps),
        false));
  }

  @OnClick(R.id.settings_rate) public void onRateClicked() {
    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
    // The market: URI targets the store app; if nothing handles it, the same intent is retried
    // with the web listing, and a second ActivityNotFoundException escapes this method.
    goToMarket.setData(Uri.parse("market://details?id=com.timehop"));
    try {
      startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
      goToMarket.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.timehop"));
      startActivity(goToMarket);
    }
  }

  @OnClick(R.id.settings_contact) public void onContactClicked() {
    startActivity(mEmailHelper.createSupportEmailIntent("Android Feedback"));
  }

  @OnClick(R.id.settings_faq) public void onFaqClicked() {
    startActivity(WebViewActivity.getLaunchIntent(getActivity(),
        DataHelper.getFAQUrl(), getString(R.string.faq), false));
  }

  @OnClick(R.id.settings_logout) public void onLogoutClicked() {
    // Logout goes through a separate dialog fragment shown by the support fragment manager under
    // the tag "logout".
    new LogoutDialog().show(getSupportActivity().getSupportFragmentManager(), "logout");
  }

  @OnClick(R.id.settings_about) public void onAboutClicked() {
    startActivity(AboutActivity.getLaunchIntent(getActivity()));
  }

  @OnClick(R.id.settings_delete_account) void onDeleteAccountClicked() {
    // Deletion starts only from the positive button; "No way!" has a null listener and just closes
    // the dialog.
    new AlertDialog.Builder(getActivity())
        .setMessage("Are you sure you want to delete your Timehop account?")
        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            deleteAccount();
          }
        })
        .setNegativeButton("No way!", null)
        .create()
        .show();
  }

  private void deleteAccount() {
    // The non-cancelable dialog blocks the screen until the request ends; both the success and
    // error callbacks dismiss it.
    final ProgressDialog progressDialog = new ProgressDialog(getActivity());
    progressDialog.setIndeterminate(true);
    progressDialog.setMessage("Deleting account...");
    progressDialog.setCancelable(false);
    progressDialog.show();
    // The request runs on an io thread and both callbacks on the main thread, where dialogs and
    // activity calls must happen; the subscription is not bound to the fragment, hence the
    // getActivity checks inside.
    mTimehopLegacyService.deleteAccount(mTimehopIdProperty.get())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<DeleteAccountResponse>() {
      @Override public void call(DeleteAccountResponse deleteAccountResponse) {
        progressDialog.dismiss();
        // Sign-out and the intro flag are applied before the activity check, so they take effect
        // even when the screen is already gone.
        mSessionHelper.signOut(true);
        mIntroFinishedPref.set(true);
        if (getActivity() != null && !getActivity().isFinishing()) {
          // Finishes first, then opens a non-empty present URL with ACTION_VIEW; if no app handles
          // it, the failure is only logged.
          getActivity().finish();
          if (!TextUtils.isEmpty(deleteAccountResponse.getPresentUrl())) {
            Uri url = Uri.parse(deleteAccountResponse.getPresentUrl());
            Intent goToWebView = new Intent(Intent.ACTION_VIEW, url);
            try {
              startActivity(goToWebView);
            } catch (ActivityNotFoundException e) {
              Timber.e("Unable to launch exit survey after deleting account.");
            }
          }
        }
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable error) {
        progressDialog.dismiss();
        // The support-email offer appears only while an activity is still showing; the progress
        // dialog is dismissed either way.
        if (getActivity() != null && !getActivity().isFinishing()) {
          new AlertDialog.Builder(getActivity())
              .setMessage("We were unable to delete your account automatically.")
              .setNeutralButton("Email Support", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  startActivity(mEmailHelper.createSupportEmailIntent("Delete Account"));
                }
              })
              .setPositiveButton("OK", null)
              .create()
              .show();
        }
      }
    });
  }
}
