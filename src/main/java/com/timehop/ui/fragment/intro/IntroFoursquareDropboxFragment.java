/*
 * Runs a sign-up step that offers Foursquare and Dropbox connections. A button click marks that
 * service pending and opens its connect page in WebViewActivity. When the fragment resumes, any
 * pending service is checked again by fetching content sources from timehopService into the shared
 * ContentSourceDataStore. The Parcelable State flags and the two error booleans are saved to and
 * restored from the instance Bundle. Done, Skip, or both services ending up connected all lead to
 * completeSignup, which records each outcome on the host's sign-up event builder and then calls
 * nextStep.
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
import com.timehop.data.api.TimehopService;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.databinding.FragmentIntroFoursquareDropboxBinding;
import com.timehop.rx.EndlessObserver;
import com.timehop.ui.fragment.base.IntroFragment;
import com.timehop.util.DialogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class IntroFoursquareDropboxFragment extends IntroFragment {
  public static IntroFoursquareDropboxFragment newInstance() {
    return new IntroFoursquareDropboxFragment();
  }

  @Inject TimehopService timehopService;
  @Inject ContentSourceDataStore connectedSources;

  FragmentIntroFoursquareDropboxBinding binding;
  /**
   * Shared by the click handlers, the refresh and completeSignup; onCreate restores it or creates
   * it, so it is non-null from then on.
   */
  State state;

  /**
   * Set only by the refresh in onResume, to true when a pending connect turns out not connected;
   * completeSignup reads it only when the service is not connected.
   */
  boolean dropboxError;
  boolean foursquareError;

  /**
   * Kept so onPause can cancel a refresh that is still running; null when none is active.
   */
  Subscription refreshSubscription;

  /**
   * Pending means a connect page was opened and its outcome has not been checked yet.
   */
  public static class State implements Parcelable {
    public ObservableBoolean foursquarePending = new ObservableBoolean();
    public ObservableBoolean dropboxPending = new ObservableBoolean();
    public ObservableBoolean foursquareConnected = new ObservableBoolean();
    public ObservableBoolean dropboxConnected = new ObservableBoolean();

    public State() { }

    /**
     * Reads the four flags in the same order writeToParcel writes them; changing one order without
     * the other would swap flag values.
     */
    protected State(Parcel in) {
      foursquarePending = in.readParcelable(ObservableBoolean.class.getClassLoader());
      dropboxPending = in.readParcelable(ObservableBoolean.class.getClassLoader());
      foursquareConnected = in.readParcelable(ObservableBoolean.class.getClassLoader());
      dropboxConnected = in.readParcelable(ObservableBoolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(foursquarePending, flags);
      dest.writeParcelable(dropboxPending, flags);
      dest.writeParcelable(foursquareConnected, flags);
      dest.writeParcelable(dropboxConnected, flags);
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

    // Without a saved Bundle, or without a state stored in it, the fallback below creates a State
    // with every flag false.
    if(null != savedInstanceState) {
      state = savedInstanceState.getParcelable("foursquareState");
      dropboxError = savedInstanceState.getBoolean("dropboxError", false);
      foursquareError = savedInstanceState.getBoolean("foursquareError", false);
    }

    if(null == state) {
      state = new State();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentIntroFoursquareDropboxBinding.inflate(inflater, container, false);
    binding.introFoursquareButton.setOnClickListener(this::onFoursquareClick);
    binding.introDropboxButton.setOnClickListener(this::onDropboxClick);
    binding.introButton.setOnClickListener(this::onDoneClick);
    binding.introSkip.setOnClickListener(this::onSkipClick);
    return binding.getRoot();
  }

  /**
   * Setting pending before leaving for the web page tells onResume that an attempt was made when
   * the user comes back.
   */
  void onFoursquareClick(View view) {
    state.foursquarePending.set(true);
    startActivity(WebViewActivity.createSourceIntent(getActivity(),
        connectedSources.getContentSource(AndroidSource.foursquare).connectUrl()));
  }

  void onDropboxClick(View view) {
    state.dropboxPending.set(true);
    startActivity(WebViewActivity.createSourceIntent(getActivity(),
        connectedSources.getContentSource(AndroidSource.dropbox).connectUrl()));
  }

  void onDoneClick(View view) {
    completeSignup();
  }

  void onSkipClick(View view) {
    completeSignup();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection happens here, so the injected fields can be used in onResume and the click
    // handlers but not in onCreate.
    getInjector().inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Connected flags are first taken from the locally stored sources, so they show the last known
    // status even when nothing is pending.
    state.dropboxConnected.set(connectedSources.isConnected(AndroidSource.dropbox));
    state.foursquareConnected.set(connectedSources.isConnected(AndroidSource.foursquare));

    if(state.foursquarePending.get() || state.dropboxPending.get()) {
      // Zipping with a one-second timer means the result arrives no sooner than one second after
      // resuming, even if the request is faster; the lambda keeps only the list.
      refreshSubscription = Observable.zip(
          timehopService.getContentSources()
              .subscribeOn(Schedulers.io()),
          Observable.timer(1, TimeUnit.SECONDS),
          (List<ContentSource> contentSources, Long ignored) -> contentSources)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new EndlessObserver<List<ContentSource>>() {
            @Override
            public void onError(Throwable e) {
              // On failure the pending flags stay set and no error flag changes, so the next
              // resume tries the refresh again.
              Timber.e(e, "Failed to refresh services");
            }
            @Override
            public void onNext(List<ContentSource> contentSources) {
              // The fresh list is stored first so that the isConnected checks below see it.
              connectedSources.setContentSources(contentSources);

              // Only services that were pending are judged; e.g. with only Dropbox pending and
              // still disconnected, dropboxError becomes true and a dialog appears, while
              // Foursquare keeps the flags set at the start of onResume.
              if(state.dropboxPending.get()) {
                boolean connected = connectedSources.isConnected(AndroidSource.dropbox);
                if (!connected) {
                  getPhoneLoginActivity().sendIntroStat("android.phone_login_v2.%s.dropbox.error");
                  showConnectionError();
                }
                state.dropboxConnected.set(connected);
                state.dropboxPending.set(false);
                dropboxError = !connected;
              }

              if(state.foursquarePending.get()) {
                boolean connected = connectedSources.isConnected(AndroidSource.foursquare);
                if (!connected) {
                  getPhoneLoginActivity().sendIntroStat("android.phone_login_v2.%s.foursquare.error");
                  showConnectionError();
                }
                state.foursquareConnected.set(connected);
                state.foursquarePending.set(false);
                foursquareError = !connected;
              }

              // Moves on without a click once both are connected, e.g. Foursquare connected on an
              // earlier visit and Dropbox just confirmed.
              if(state.dropboxConnected.get() && state.foursquareConnected.get()) {
                completeSignup();
              }
            }
          });
    }
  }

  @Override
  public void onPause() {
    // The pending flags stay set, so onResume starts the refresh again.
    if (refreshSubscription != null) {
      refreshSubscription.unsubscribe();
      refreshSubscription = null;
    }
    super.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Saved under the same keys that onCreate reads back.
    outState.putParcelable("foursquareState", state);
    outState.putBoolean("foursquareError", foursquareError);
    outState.putBoolean("dropboxError", dropboxError);
    super.onSaveInstanceState(outState);
  }

  private void showConnectionError() {
    DialogUtils.showError(getView(), "Connection failed", null);
  }

  /** The step's services are done with: their status goes in the host's sign-up event and the flow moves on. */
  public boolean completeSignup() {
    // Each service gets one status, with connect ranked above error and skip used when neither
    // applies; e.g. a failed Foursquare attempt gives error, while an untried Dropbox gives skip.
    CompletedSignupMixpanelEvent.Builder eventBuilder = getPhoneLoginActivity().getEventBuilder();

    if(state.foursquareConnected.get()) {
      eventBuilder.foursquare(CompletedSignupMixpanelEvent.Status.connect);
    } else if(foursquareError) {
      eventBuilder.foursquare(CompletedSignupMixpanelEvent.Status.error);
    } else {
      eventBuilder.foursquare(CompletedSignupMixpanelEvent.Status.skip);
    }

    if(state.dropboxConnected.get()) {
      eventBuilder.dropbox(CompletedSignupMixpanelEvent.Status.connect);
    } else if(dropboxError) {
      eventBuilder.dropbox(CompletedSignupMixpanelEvent.Status.error);
    } else {
      eventBuilder.dropbox(CompletedSignupMixpanelEvent.Status.skip);
    }

    return nextStep();
  }
}
