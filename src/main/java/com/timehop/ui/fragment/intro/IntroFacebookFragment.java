/*
 * Runs the Facebook-connect step of the signup intro, where the user can log in with Facebook, opt
 * out, or sign in directly. A Facebook login sets state.inProgress and calls LoginManager.
 * FacebookCallback, registered on eventBus from onStart to onStop, handles success, cancel and
 * error, and success calls signIn with the stored phone number and code. onResume reports a login
 * that is still in progress without authenticated as a Facebook error, and restarts a sign-in
 * request that onStop cut off. State holds the data-binding flags and is saved together with
 * errorCount and facebookError. These drive the error dialogs and the connect/error/skip analytics
 * recorded once sign-in succeeds.
 */
package com.timehop.ui.fragment.intro;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.timehop.AppComponent;
import com.timehop.PhoneLoginActivity;
import com.timehop.R;
import com.timehop.analytics.AnalyticsTracker;
import com.timehop.mixpanel.CompletedSignupMixpanelEvent;
import com.timehop.data.EventBus;
import com.timehop.data.LoginStateStore;
import com.timehop.data.api.ApiClient;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.LoginState;
import com.timehop.data.model.v2.SignInResponse;
import com.timehop.data.source.SignupSourceChecker;
import com.timehop.databinding.IntroFacebookBinding;
import com.timehop.facebook.FacebookPermissions;
import com.timehop.rx.SignInSubscriber;
import com.timehop.ui.fragment.base.BaseIntroFragment;
import com.timehop.util.DialogUtils;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

public class IntroFacebookFragment extends BaseIntroFragment {

  /**
   * Created in onCreateView, which must run before onActivityCreated calls binding.setState.
   */
  IntroFacebookBinding binding;
  /**
   * Null until onActivityCreated restores or creates it; the click handlers and onResume depend on
   * it.
   */
  State state;
  private boolean authenticated;
  /**
   * Set by showError and saved across instance state, so recordSignupResult can report an error
   * even after a restore.
   */
  boolean facebookError;
  FacebookCallback facebookCallback = new FacebookCallback();
  Subscription subscription;
  /**
   * Set by onStop when a sign-in request was still pending; consumed once by onResume.
   */
  private boolean resumeSignIn;
  /**
   * Counts failed sign-ins and picks which error dialog onError shows.
   */
  int errorCount;

  @Inject EventBus eventBus;
  @Inject SignupSourceChecker signupSources;
  @Inject ApiClient api;
  @Inject LoginStateStore<LoginState> loginStateStore;
  @Inject AnalyticsTracker analytics;
  @Inject LoginManager loginManager;
  @Inject AppComponent clock;

  /**
   * The flag is read back in onActivityCreated into state.international.
   */
  public static Fragment newInstance(boolean isInternational) {
    Bundle args = new Bundle();
    args.putBoolean("international_user", isInternational);
    Fragment fragment = new IntroFacebookFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    binding = IntroFacebookBinding.inflate(inflater, container, false);
    binding.facebookButton.setOnClickListener(this::onLoginClick);
    binding.optOutButton.setOnClickListener(this::onOptOutClick);
    // Reset with each new view. onResume reads it to decide whether a started login failed.
    authenticated = false;
    binding.signInButton.setOnClickListener(this::onSignInClick);
    binding.loading.overlay.setBackgroundColor(ContextCompat
        .getColor(requireContext(), R.color.ocean_80_precent));
    return binding.getRoot();
  }

  void onLoginClick(View view) {
    if (getActivity() != null) {
      // inProgress marks a pending login. If onResume later sees it still set without authenticated, it
      // reports a Facebook error.
      state.inProgress.set(true);
      loginManager.logInWithReadPermissions(getActivity(), FacebookPermissions.get());
    }
  }

  void onOptOutClick(View view) {
    signupFlow().trackEvent("android.phone_login_v2.%s.opt_out");
    // Builds from the stored login state and changes only returningUser, so the phone number and
    // code carry over.
    LoginState loginState = LoginState.builder(loginStateStore.get()).returningUser(false)
        .build();
    loginStateStore.set(loginState);
    nextStep();
  }

  void onSignInClick(View view) {
    signIn();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getInjector().inject(this);
    if (savedInstanceState != null) {
      state = savedInstanceState.getParcelable("facebookState");
      errorCount = savedInstanceState.getInt("errorCount", 0);
      facebookError = savedInstanceState.getBoolean("facebookError", false);
    }

    if (state == null) {
      state = new State();
    }

    // These flags are recomputed from the store even after a restore. missingCode is true for a
    // null or empty code.
    LoginState loginState = loginStateStore.get();
    state.missingCode.set(TextUtils.isEmpty(loginState.code()));
    state.returningUser = loginState.returningUser();
    state.international.set(getArguments().getBoolean("international_user"));
    binding.setState(state);
  }

  @Override public void onStart() {
    super.onStart();
    // Registered here and unregistered in onStop. Keep the two paired so callbacks stop with the
    // fragment.
    eventBus.register(facebookCallback);
    // Hides any soft keyboard left open on the activity's content view.
    InputMethodManager imm = (InputMethodManager) getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(
        getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    // Keys must match those read in onActivityCreated.
    outState.putParcelable("facebookState", state);
    outState.putInt("errorCount", errorCount);
    outState.putBoolean("facebookError", facebookError);
    super.onSaveInstanceState(outState);
  }

  private void signIn() {
    state.inProgress.set(true);
    // The subscription is kept so onStop can drop it and flag the request for restart.
    subscription = api.signIn(
        loginStateStore.get().phoneNumber(),
        loginStateStore.get().code(),
        clock.now()
    ).subscribe(new SignInSubscriber<SignInResponse>() {

      @Override
      public void onError(Throwable e) {
        Timber.e(e, "Failed to sign in to Chronoly");
        AlertDialog.Builder builder;

        // The dialog depends on errorCount. A count of 0 shows the "try again" text with Retry,
        // and 1 shows the "having trouble" text with Retry. From 2 up, the final dialog's OK sends
        // the user back to phone login. The count rises after the choice, so the third failure is
        // the first to get the final dialog.
        if (errorCount < 2) {
          String text;
          if (errorCount == 0) {
            text = "Sorry about that, want to try again?";
          } else {
            text = "We're having trouble creating your chronoly right now.";
          }

          builder = new AlertDialog.Builder(IntroFacebookFragment.this.getActivity())
              .setTitle("Oops, something went wrong!")
              .setMessage(text)
              .setCancelable(false)
              .setPositiveButton("Retry", this::retrySignIn);
        } else {
          builder =
              new AlertDialog.Builder(IntroFacebookFragment.this.getActivity())
                  .setTitle("Something is wrong with our time machine :(")
                  .setMessage("Please try again in a few minutes.")
                  .setCancelable(false)
                  .setPositiveButton("OK", this::exitToPhoneLogin);
        }

        errorCount++;

        // If the dialog cannot be shown, showError is used instead, which also sets facebookError.
        try {
          builder.create().show();
        } catch (IllegalStateException ex) {
          showError("Oops, something went wrong");
        }
      }

      void retrySignIn(DialogInterface dialog, int which) {
        signIn();
      }

      void exitToPhoneLogin(DialogInterface dialog, int which) {
        // The store and signup flow are reset before PhoneLoginActivity starts, so phone login
        // begins from scratch.
        loginStateStore.clear();
        signupFlow().resetSignup();
        IntroFacebookFragment.this.startActivity(PhoneLoginActivity.newIntent(IntroFacebookFragment.this.getActivity()));
      }

      @Override public void onNext(SignInResponse signInResponse) {
        // On success this only records the signup result; errorCount is not reset.
        recordSignupResult();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();

    // A sign-in request dropped in onStop is started again. Otherwise, a login started without a
    // success callback by this point is treated as a Facebook authentication error.
    if (resumeSignIn) {
      resumeSignIn = false;
      signIn();
    } else if (state.inProgress.get() && !authenticated) {
      // The loading overlay is hidden and the Facebook button re-activated before the error
      // appears.
      binding.loading.overlay.setVisibility(View.GONE);
      binding.facebookButton.setActivated(true);
      showError(getString(R.string.facebook_authentication_error));
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    // Dropping the subscription keeps sign-in results from arriving after onStop. An unfinished
    // request is started again in onResume.
    if (subscription != null) {
      // isUnsubscribed is false only while the request is still running. For example, stopping
      // mid-request sets resumeSignIn true, while a finished request leaves it false.
      resumeSignIn = !subscription.isUnsubscribed();
      subscription.unsubscribe();
      subscription = null;
    }

    eventBus.unregister(facebookCallback);
  }

  private void showError(String errorMessage) {
    // facebookError is set before tracking, so a later recordSignupResult reports error unless the
    // Facebook source is connected.
    facebookError = true;
    state.inProgress.set(false);
    signupFlow().trackEvent("android.phone_login_v2.%s.facebook_connect.error");
    DialogUtils.showMessage(getView(), errorMessage, this::onContinueClick);
  }

  void onContinueClick(View view) {
    // Clicks the Facebook button, which runs onLoginClick and starts another login.
    binding.facebookButton.performClick();
  }

  @Override
  public boolean recordSignupResult() {
    /// track facebook connect/skip
    CompletedSignupMixpanelEvent.Builder b = signupFlow()
        .completedSignupEvent();

    // Connection wins over error, and error wins over skip.
    if (signupSources.isConnected(AndroidSource.facebook)) {
      b.facebook(CompletedSignupMixpanelEvent.Status.connect);
    } else if (facebookError) {
      b.facebook(CompletedSignupMixpanelEvent.Status.error);
    } else {
      b.facebook(CompletedSignupMixpanelEvent.Status.skip);
    }

    return super.recordSignupResult();
  }

  /**
   * The ObservableBoolean fields let the data-bound layout update as soon as a flag changes.
   */
  public static class State implements Parcelable {
    public ObservableBoolean missingCode = new ObservableBoolean();
    public ObservableBoolean inProgress = new ObservableBoolean();
    public ObservableBoolean international = new ObservableBoolean();
    public boolean returningUser;

    public State() {
    }

    public static final Creator<State> CREATOR = new Creator<State>() {
      @Override public State createFromParcel(Parcel in) {
        return new State(in);
      }

      @Override public State[] newArray(int size) {
        return new State[size];
      }
    };

    /**
     * Fields must be read in the same order writeToParcel writes them: missingCode, inProgress,
     * international, then returningUser.
     */
    protected State(Parcel in) {
      missingCode = in.readParcelable(ObservableBoolean.class.getClassLoader());
      inProgress = in.readParcelable(ObservableBoolean.class.getClassLoader());
      international = in.readParcelable(ObservableBoolean.class.getClassLoader());
      returningUser = (in.readByte() != 0);
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(missingCode, flags);
      dest.writeParcelable(inProgress, flags);
      dest.writeParcelable(international, flags);
      // The boolean is stored as a single byte, 1 or 0.
      dest.writeByte((byte) (returningUser ? 1 : 0));
    }
  }

  private class FacebookCallback implements com.facebook.FacebookCallback<LoginResult> {
    @Override public void onSuccess(LoginResult result) {
      signIn();
      // Marks success so onResume does not report an error for this login.
      authenticated = true;
    }

    @Override public void onCancel() {
      Timber.w(IntroFacebookFragment.this.getString(R.string.facebook_authentication_cancelled));
      // A cancel goes through showError like an error, so it also sets facebookError and counts as
      // error in the signup analytics.
      showError(IntroFacebookFragment.this.getString(R.string.facebook_authentication_cancelled));
    }

    @Override public void onError(FacebookException exception) {
      // The exception goes to analytics before the user sees the message.
      analytics.trackError(exception,
          IntroFacebookFragment.this.getString(R.string.facebook_authentication_error));
      showError(IntroFacebookFragment.this.getString(R.string.facebook_authentication_error));
    }
  }
}
