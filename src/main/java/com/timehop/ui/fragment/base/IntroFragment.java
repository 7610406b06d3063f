package com.timehop.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.timehop.IntroActivity;
import com.timehop.PhoneLoginActivity;

import rx.subscriptions.CompositeSubscription;

/**
 * Base class for the Intro flow fragments
 */
public abstract class IntroFragment extends TimehopFragment {
  /**
   * Created in onCreate and cleared in onDetach.
   */
  protected CompositeSubscription subscriptions;
  private PhoneLoginActivity activity;
  private boolean enterAnimationCompleted;

  public IntroFragment() {
    // Required empty constructor
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    subscriptions = new CompositeSubscription();
  }

  @Override public void onAttach(Context activity) {
    super.onAttach(activity);
    // The host is a PhoneLoginActivity (the pager's steps) or else the oldest IntroActivity.
    if (activity instanceof PhoneLoginActivity) this.activity = (PhoneLoginActivity) activity;
  }

  /**
   * The enter animation (the host's custom one) ends the step's entrance; with none it is over at
   * once.
   */
  @Override public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    if (!enter) return super.onCreateAnimation(transit, enter, nextAnim);
    if (nextAnim == 0) {
      onEnterAnimationComplete();
      return null;
    }
    Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation a) {}
      @Override public void onAnimationRepeat(Animation a) {}
      @Override public void onAnimationEnd(Animation a) {
        onEnterAnimationComplete();
      }
    });
    return animation;
  }

  protected void onEnterAnimationComplete() {
    enterAnimationCompleted = true;
  }

  public boolean hasEnterAnimationCompleted() {
    return enterAnimationCompleted;
  }

  @Override public void onDetach() {
    super.onDetach();
    // clear() unsubscribes current subscriptions but keeps the container usable for new ones.
    subscriptions.clear();
  }

  /**
   * To be overwritten in sub-classes to handle when the user pushes the "next" button
   * for example, submit a network number or pin token.
   *
   * @return 'true' when this is a good time to move forward to next step in the flow
   * 'false' to remain at the current step
   */
  public boolean nextStep() {
    // The default always advances the host flow and reports true. An override that returns false
    // without calling super keeps the step.
    if (activity != null) activity.nextStep();
    else ((IntroActivity) getActivity()).nextStep();
    return true;
  }

  /**
   * To be overwritten in sub-classes to handle when the user pushes the "back" button
   * for example, perform a quick animation and then return 'true'. Can also abort
   * that process to ask the user for confirmation ("Are you sure you want to abort?").
   *
   * @return 'true' when this is a good time to move backwards to previous step in the flow
   * 'false' to remain at the current step
   */
  public boolean previousStep() {
    if (activity != null) activity.previousStep();
    else getActivity().onBackPressed();
    return true;
  }

  public PhoneLoginActivity getPhoneLoginActivity() {
    return activity;
  }
}
