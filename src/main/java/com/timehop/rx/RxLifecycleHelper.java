package com.timehop.rx;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Ties observables to a screen: a bound observable delivers on the main thread until the screen
 * pauses, and retained states outlive the screen's recreation (they are kept in a headless
 * retained fragment of its activity).
 */
public class RxLifecycleHelper {
  private static final String RETAINED_TAG = "RxLifecycleHelper.retained";

  private final Fragment fragment;
  private final Activity activity;
  private PublishSubject<Void> pauses = PublishSubject.create();

  public RxLifecycleHelper(Fragment fragment) {
    this.fragment = fragment;
    this.activity = null;
  }

  public RxLifecycleHelper(Activity activity) {
    this.fragment = null;
    this.activity = activity;
  }

  public <T> Observable<T> bindObservable(Observable<T> in) {
    return in.observeOn(AndroidSchedulers.mainThread()).takeUntil(pauses);
  }

  /** Ends the delivery of every observable bound so far; later bindings deliver again. */
  public void onPause() {
    PublishSubject<Void> ended = pauses;
    pauses = PublishSubject.create();
    ended.onNext(null);
  }

  /** The state of the given class kept for this screen's activity, created on first use. */
  public <T extends RetainedState> T getRetainedState(Class<T> cls) {
    Activity host = fragment != null ? fragment.getActivity() : activity;
    FragmentManager manager = host.getFragmentManager();
    StateFragment holder = (StateFragment) manager.findFragmentByTag(RETAINED_TAG);
    if (holder == null) {
      holder = new StateFragment();
      manager.beginTransaction().add(holder, RETAINED_TAG).commitAllowingStateLoss();
      manager.executePendingTransactions();
    }
    RetainedState state = holder.states.get(cls);
    if (state == null) {
      try {
        state = cls.newInstance();
      } catch (InstantiationException | IllegalAccessException e) {
        throw new IllegalArgumentException("Retained state needs a public no-argument constructor: " + cls, e);
      }
      holder.states.put(cls, state);
    }
    return cls.cast(state);
  }

  /** A screen's state that outlives the screen's recreation. */
  public static class RetainedState {
  }

  /** Headless fragment that keeps the retained states across recreation. */
  public static class StateFragment extends Fragment {
    final Map<Class<?>, RetainedState> states = new HashMap<>();

    @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setRetainInstance(true);
    }
  }
}
