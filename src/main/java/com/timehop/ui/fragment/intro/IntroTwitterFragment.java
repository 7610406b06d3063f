package com.timehop.ui.fragment.intro;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.WebViewActivity;
import com.timehop.mixpanel.CompletedSignupMixpanelEvent;
import com.timehop.data.api.ContentSourceClient;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.databinding.FragmentIntroTwitterBinding;
import com.timehop.rx.EndlessObserver;
import com.timehop.ui.fragment.base.IntroFragment;
import com.timehop.util.DialogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Signup step that offers to connect Twitter or skip it. The connect attempt opens a web view, and
 * onResume() checks the result.
 */
public class IntroTwitterFragment extends IntroFragment {

  FragmentIntroTwitterBinding binding;
  ContentSourceClient contentSourceApi;
  State state;
  boolean twitterError;
  Subscription subscription;

  public static IntroTwitterFragment newInstance() {
    return new IntroTwitterFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restoring isConnecting matters: without it, the pending check in onResume() would be lost
    // when the fragment is recreated during the web view visit.
    if (savedInstanceState != null) {
      state = savedInstanceState.getParcelable("twitterState");
      twitterError = savedInstanceState.getBoolean("twitterError", false);
    }
    // On a fresh start, or when the bundle lacks the key, both flags start false.
    if (state == null) state = new State();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentIntroTwitterBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.introButton.setOnClickListener(this::onConnectClick);
    binding.introSkip.setOnClickListener(this::onSkipClick);

    binding.setState(state);
  }

  void onConnectClick(View v) {
    // Marks an attempt as pending so the next onResume() fetches the refreshed content sources.
    state.isConnecting.set(true);
    startActivity(WebViewActivity.createSourceIntent(getActivity(),
        contentSourceApi.getContentSource(AndroidSource.twitter).connectUrl()));
  }

  void onSkipClick(View v) {
    nextStep();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getInjector().inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Set from the current status at once, before any refresh below finishes.
    state.isConnected.set(contentSourceApi.isConnected(AndroidSource.twitter));
    if (state.isConnecting.get()) {
      // Wait at least a second before checking the refreshed content sources
      subscription = Observable.zip(contentSourceApi.getContentSources(), Observable.timer(1, TimeUnit.SECONDS),
          (List<ContentSource> contentSources, Long ignored) -> contentSources)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new EndlessObserver<List<ContentSource>>() {
            // Clearing the flag stops the next onResume() call from checking again on its own. The
            // error dialog offers the retry.
            @Override public void onError(Throwable t) {
              state.isConnecting.set(false);
              Timber.e(t, "Failed to retrieve content sources after "
                  + "attempting to connect Twitter");
              showTwitterError();
            }

            @Override public void onNext(List<ContentSource> contentSources) {
              // The emitted list itself is not inspected. The connection is judged only by
              // contentSourceApi.isConnected.
              state.isConnected.set(contentSourceApi.isConnected(AndroidSource.twitter));
              if (contentSourceApi.isConnected(AndroidSource.twitter)) nextStep();
              else showTwitterError();
              // isConnecting is cleared last, after moving on or showing the error.
              state.isConnecting.set(false);
            }
          });
    }
  }

  @Override
  public void onPause() {
    // isConnecting stays set, so the next onResume() checks again.
    if (subscription != null) {
      subscription.unsubscribe();
      subscription = null;
    }
    super.onPause();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putParcelable("twitterState", state);
    outState.putBoolean("twitterError", twitterError);
    super.onSaveInstanceState(outState);
  }

  /**
   * twitterError is set only here and survives recreation. nextStep uses it to report error instead
   * of skip.
   */
  private void showTwitterError() {
    twitterError = true;
    if (getPhoneLoginActivity() != null) {
      getPhoneLoginActivity().sendIntroStat("android.phone_login_v2.%s.twitter.error");
    }
    DialogUtils.showError(getView(), "Failed to connect to Twitter", new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Retry goes through the same path as tapping Connect, including setting isConnecting
        // again.
        binding.introButton.callOnClick();
      }
    });
  }

  /**
   * Twitter is reported as connect, error or skip, in that priority, so a later connection
   * outranks an earlier error.
   */
  @Override public boolean nextStep() {
    // The sign-up event is the sign-in pager's; the oldest intro host has none.
    if (getPhoneLoginActivity() != null) {
      CompletedSignupMixpanelEvent.Builder builder = getPhoneLoginActivity().getEventBuilder();
      if (contentSourceApi.isConnected(AndroidSource.twitter)) builder.twitter(CompletedSignupMixpanelEvent.Status.connect);
      else if (twitterError) builder.twitter(CompletedSignupMixpanelEvent.Status.error);
      else builder.twitter(CompletedSignupMixpanelEvent.Status.skip);
    }
    return super.nextStep();
  }

  /**
   * Bindable flags for the layout. They are Parcelable so they survive recreation through
   * onSaveInstanceState.
   */
  public static class State implements Parcelable {
    public ObservableBoolean isConnecting = new ObservableBoolean();
    public ObservableBoolean isConnected = new ObservableBoolean();

    public static final Creator<State> CREATOR =
        new Creator<State>() {
          public IntroTwitterFragment.State createState(Parcel source) {
            return new IntroTwitterFragment.State(source);
          }

          public IntroTwitterFragment.State[] createStateArray(int size) {
            return new IntroTwitterFragment.State[size];
          }

          @Override
          public IntroTwitterFragment.State createFromParcel(Parcel source) {
            return createState(source);
          }

          @Override
          public IntroTwitterFragment.State[] newArray(int size) {
            return createStateArray(size);
          }
        };

    public State() {
    }

    /**
     * Must read in the same order writeToParcel writes: isConnecting, then isConnected.
     */
    protected State(Parcel in) {
      this.isConnecting = in.readParcelable(ObservableBoolean.class.getClassLoader());
      this.isConnected = in.readParcelable(ObservableBoolean.class.getClassLoader());
    }


    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(this.isConnecting, flags);
      dest.writeParcelable(this.isConnected, flags);
    }
  }
}
