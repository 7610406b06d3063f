/*
 * An intro step that shows an Instagram handle with a circular portrait and lets the user verify
 * it, drop it and re-authenticate, or skip. Handle and picture come from two injected string
 * preferences. initViews fills the views from them and runs again when an
 * InstagramAccountDetectedEvent arrives on the bus, which the fragment hears only between onResume
 * and onPause. A one-time reveal fades in the user and not-me containers and slides the verify
 * text into place. It is tracked by mHasAnimated, which survives recreation through the saved
 * state. Returning from the web auth screen always advances with nextStep.
 */
package com.timehop.fragments.intro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.WebViewAuthActivity;
import com.timehop.data.otto.event.InstagramAccountDetectedEvent;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.InstagramHandle;
import com.timehop.data.qualifiers.InstagramPicture;
import com.timehop.ui.fragment.base.IntroFragment;
import com.timehop.ui.views.CircularTransform;

import javax.inject.Inject;

public class IntroInstagramFragment extends IntroFragment {

  /**
   * Bundle key under which mHasAnimated is saved and restored.
   */
  private static final String KEY_HAS_ANIMATED = "has_animated";

  @InjectView(R.id.intro_instagram_portrait_container) View mPortraitContainer;
  @InjectView(R.id.intro_instagram_portrait_imageview) ImageView mPortraitImageView;
  @InjectView(R.id.intro_instagram_handle_textview) TextView mHandleTextView;
  @InjectView(R.id.intro_instagram_verify_textview) TextView mVerifyTextView;
  @InjectView(R.id.intro_instagram_verify_button) Button mVerifyButton;
  @InjectView(R.id.intro_instagram_user_container) View mUserContainer;
  @InjectView(R.id.intro_instagram_not_me_container) View mNotMeContainer;
  @InstagramHandle
  @Inject Property<String> mInstagramHandlePref;
  @InstagramPicture @Inject Property<String> mInstagramPicturePref;
  @Inject Bus mBus;

  /**
   * True once the reveal has started; it stops initViews from reapplying the hidden start state
   * and stops onEnterAnimationComplete from revealing again.
   */
  private boolean mHasAnimated;

  public static IntroInstagramFragment newInstance() {
    return new IntroInstagramFragment();
  }

  public IntroInstagramFragment() {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TimehopApplication.get(getActivity()).inject(this);

    // Null on first creation, so mHasAnimated stays false and the reveal will run.
    if (savedInstanceState != null) {
      mHasAnimated = savedInstanceState.getBoolean(KEY_HAS_ANIMATED);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(KEY_HAS_ANIMATED, mHasAnimated);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_intro_instagram, container, false);
    // Binding here sets the fields before onViewCreated calls initViews.
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }

  void initViews() {
    // We do a little bit of trickery here to make sure that all of the animations get
    // called in the proper order
    int circleSize = getResources().getDimensionPixelSize(R.dimen.intro_circle_size);
    // Before the first reveal the containers start transparent and the verify text sits half a
    // circle up: with circleSize 200 px it starts at -100 px (201 also gives -100 by integer
    // division) and animates back to 0.
    if (!mHasAnimated) {
      mUserContainer.setAlpha(0);
      mNotMeContainer.setAlpha(0);
      mVerifyTextView.setTranslationY(-1 * circleSize / 2);
    }

    // Runs on every call, so a later bus event refreshes the handle and the button label.
    mHandleTextView.setText(mInstagramHandlePref.get());
    setButtonText();

    // The portrait is loaded only when a picture string is stored; Picasso crops it to a circle
    // and scales it to circleSize by circleSize.
    if (!TextUtils.isEmpty(mInstagramPicturePref.get())) {
      Picasso.with(getActivity()).load(mInstagramPicturePref.get())
          .transform(new CircularTransform())
          .resize(circleSize, circleSize)
          .into(mPortraitImageView);
    }

    // When the enter animation has already completed, the reveal starts here instead of in
    // onEnterAnimationComplete; with no picture no reveal runs and the containers keep their start
    // alpha.
    if (!TextUtils.isEmpty(mInstagramPicturePref.get()) && hasEnterAnimationCompleted()) {
      animateUserContainer();
    }
  }

  @Override
  protected void onEnterAnimationComplete() {
    super.onEnterAnimationComplete();
    // Skips when a reveal already ran, for example after recreation restored has_animated as true.
    if (!TextUtils.isEmpty(mInstagramPicturePref.get()) && !mHasAnimated) {
      animateUserContainer();
    }
  }

  void setButtonText() {
    // Set the text
    if (!TextUtils.isEmpty(mInstagramHandlePref.get())) {
      mVerifyButton.setText("Verify");
    } else {
      mVerifyButton.setText("Connect");
    }
  }

  void animateUserContainer() {
    // The reveal can come from a callback or a bus event, so it is skipped when the fragment is
    // detached or its views have been reset to null.
    if (isAdded() && mNotMeContainer != null) {
      // The not-me option appears only after a 3000 ms delay, while the verify text overshoots
      // into place.
      mNotMeContainer.animate().setStartDelay(3000).alpha(1);
      mVerifyTextView.animate().translationY(0).setInterpolator(new OvershootInterpolator());
      mUserContainer.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          // Re-reads the handle preference once the fade has finished.
          setButtonText();
        }
      });
      // Set when the animations start, not when they finish.
      mHasAnimated = true;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registration follows the resumed state, so events posted while paused are not delivered to
    // this fragment.
    mBus.register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    mBus.unregister(this);
  }

  @Subscribe
  public void onInstagramAccountDetected(InstagramAccountDetectedEvent e) {
    // Re-reads both preferences; the reveal follows here only if the enter animation has already
    // completed.
    initViews();
  }

  @SuppressWarnings("UnusedDeclaration")
  @OnClick(R.id.intro_instagram_verify_button)
  void onVerifyClicked() {
    // Request code 0; onActivityResult does not check it.
    startActivityForResult(WebViewAuthActivity.getLaunchIntent(getActivity(), "instagram"), 0);
  }

  @SuppressWarnings("UnusedDeclaration")
  @OnClick(R.id.intro_instagram_skip_button)
  void onSkipClicked() {
    nextStep();
  }

  @SuppressWarnings("UnusedDeclaration")
  @OnClick(R.id.intro_instagram_not_me_button)
  void onNotMeClicked() {
    // Remove the preferences
    mInstagramHandlePref.delete();
    // Both preferences are removed before relaunching auth, so a later initViews sees no account.
    mInstagramPicturePref.delete();

    // Verify again
    onVerifyClicked();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Advances whatever the result code, so cancelling the auth screen also moves on.
    nextStep();
  }
}
