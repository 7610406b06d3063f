/*
 * Runs a sign-up step that offers an Instagram connection. The connect button marks State pending
 * and opens the Instagram connect page in WebViewActivity. On resume, a pending attempt is checked
 * by fetching content sources through the injected ContentSourceClient. A confirmed connection
 * calls completeSignup at once, while a failure shows an error dialog whose action clicks the
 * connect button again. State and instagramError are saved to and restored from the instance
 * Bundle, and completeSignup records connect, error or skip on the host's sign-up event before
 * calling nextStep.
 */
package com.timehop.ui.fragment.intro;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.WebViewActivity;
import com.timehop.mixpanel.CompletedSignupMixpanelEvent;
import com.timehop.data.api.ContentSourceClient;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.databinding.FragmentIntroInstagramBinding;
import com.timehop.rx.EndlessObserver;
import com.timehop.ui.fragment.base.IntroFragment;
import com.timehop.util.DialogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

import timber.log.Timber;

public class IntroInstagramFragment extends IntroFragment {

  public static IntroInstagramFragment newInstance() {
    return new IntroInstagramFragment();
  }

  @Inject ContentSourceClient sourceService;

  FragmentIntroInstagramBinding binding;
  State state;

  /**
   * Only ever set to true, in showConnectError, apart from the restore in onCreate; completeSignup
   * uses it only when Instagram is not connected.
   */
  boolean instagramError;
  /**
   * Held so onPause can cancel a check that is still waiting for its result.
   */
  Subscription connectCheck;

  public static class State implements Parcelable {
    public ObservableBoolean connectPending = new ObservableBoolean();
    public ObservableBoolean connected = new ObservableBoolean();

    public State() { }

    /**
     * Reads the flags in the same order writeToParcel writes them.
     */
    protected State(Parcel in) {
      connectPending = in.readParcelable(ObservableBoolean.class.getClassLoader());
      connected = in.readParcelable(ObservableBoolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(connectPending, flags);
      dest.writeParcelable(connected, flags);
    }

    public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
      @Override
      public State createFromParcel(Parcel source) {
        return new State(source);
      }

      @Override
      public State[] newArray(int size) {
        return new State[size];
      }
    };
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // With no saved Bundle, or no state stored in it, a new all-false State is created below.
    if(null != savedInstanceState) {
      state = savedInstanceState.getParcelable("instagramState");
      instagramError = savedInstanceState.getBoolean("instragramError", false);
    }

    if(null == state) {
      state = new State();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    binding = FragmentIntroInstagramBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.introButton.setOnClickListener(this::onConnectClick);
    binding.introSkip.setOnClickListener(this::onSkipClick);
    // Gives the layout binding this State; because its fields are ObservableBoolean, later set
    // calls notify the binding without binding again.
    binding.setState(state);
  }

  void onConnectClick(View view) {
    // A connect flow starts only when the activity is there, because it is passed to the intent.
    if(null != getActivity()) {
      state.connectPending.set(true);
      startActivity(WebViewActivity.createSourceIntent(getActivity(),
          sourceService.getContentSource(AndroidSource.instagram).connectUrl()));
    }
  }

  void onSkipClick(View view) {
    completeSignup();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getInjector().inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Takes the client's current status first, so the flag is up to date even when no check is
    // pending.
    state.connected.set(sourceService.isConnected(AndroidSource.instagram));

    if(state.connectPending.get()) {
      // The timer in the zip delays the result until at least one second after resume; the Func2
      // drops the timer's value.
      connectCheck = Observable.zip(
          sourceService.getContentSources(),
          Observable.timer(1, TimeUnit.SECONDS), new Func2<List<ContentSource>, Long, List<ContentSource>>() {
            @Override
            public List<ContentSource> call(List<ContentSource> contentSources, Long aLong) {
              return contentSources;
            }
      })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new EndlessObserver<List<ContentSource>>() {
            @Override public void onError(Throwable e) {
              // Clearing pending here means the next resume does not check again; the dialog's
              // action is the way to retry.
              state.connectPending.set(false);
              Timber.e(e, "Failed to retrieve content sources after attempting to connect Instagram");
              showConnectError();
            }

            @Override
            public void onNext(List<ContentSource> contentSources) {
              // The status comes from sourceService.isConnected; the emitted list is not read.
              boolean connected = sourceService.isConnected(AndroidSource.instagram);
              state.connected.set(connected);
              if(!connected) {
                showConnectError();
              } else {
                completeSignup();
              }
              state.connectPending.set(false);
            }
          });
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Cancelling leaves connectPending set, so the check runs again on the next resume.
    if(null != connectCheck) {
      connectCheck.unsubscribe();
      connectCheck = null;
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putParcelable("instagramState", state);
    outState.putBoolean("instragramError", instagramError);
    super.onSaveInstanceState(outState);
  }

  private void showConnectError() {
    // Records the failure for completeSignup and sends an error stat before showing the dialog.
    instagramError = true;
    getPhoneLoginActivity().sendIntroStat("android.phone_login_v2.%s.instagram.error");
    DialogUtils.showError(getView(), "Failed to connect to Instagram", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reuses the connect button's handler, so a retry marks pending again and reopens the
        // connect page.
        binding.introButton.callOnClick();
      }
    });
  }

  /** The step's services are done with: their status goes in the host's sign-up event and the flow moves on. */
  public boolean completeSignup() {
    // Asks the client directly rather than reading state.connected; e.g. a failed attempt followed
    // by Skip gives error, and Skip with no attempt gives skip.
    CompletedSignupMixpanelEvent.Builder eventBuilder = getPhoneLoginActivity().getEventBuilder();

    if(sourceService.isConnected(AndroidSource.instagram)) {
      eventBuilder.instagram(CompletedSignupMixpanelEvent.Status.connect);
    } else if(instagramError) {
      eventBuilder.instagram(CompletedSignupMixpanelEvent.Status.error);
    } else {
      eventBuilder.instagram(CompletedSignupMixpanelEvent.Status.skip);
    }

    return nextStep();
  }
}
