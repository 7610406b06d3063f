/*
 * An intro step with a single button that starts GoogleAuthHelper.connect, passing this fragment
 * as the callback. Activity results are forwarded back to the helper. The helper reports through
 * onGoogleAuthSuccess or onGoogleAuthFailed, and both just call nextStep, so the intro moves on
 * whether or not the connection worked. Dependencies are injected in onCreate and views are bound
 * in onViewCreated, both before any click can reach onConnectClicked.
 */
package com.timehop.fragments.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.ui.fragment.base.IntroFragment;
import com.timehop.utilities.GoogleAuthCallbacks;
import com.timehop.utilities.GoogleAuthHelper;

import javax.inject.Inject;

public class IntroGoogleFragment extends IntroFragment
    implements GoogleAuthCallbacks {

  /**
   * Instantiates a new Intro google fragment.
   */
  @SuppressWarnings("UnusedDeclaration")
  public static IntroGoogleFragment newInstance() {
    return new IntroGoogleFragment();
  }

  @InjectView(R.id.intro_connect_google_button) Button mButton;
  @Inject GoogleAuthHelper mGoogleAuthHelper;

  public IntroGoogleFragment() {}

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_intro_googleplus, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before any click, since onConnectClicked uses the injected helper.
    TimehopApplication.get(getActivity()).inject(this);
  }

  @OnClick(R.id.intro_connect_google_button)
  public void onConnectClicked() {
    // Disabling first blocks repeat taps from starting a second connect.
    mButton.setEnabled(false);
    mGoogleAuthHelper.connect(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result is passed on without checking the request code here; the helper decides what
    // applies to it.
    mGoogleAuthHelper.onActivityResult(requestCode, resultCode, data, this);
  }

  @Override
  public void onGoogleAuthSuccess() {
    nextStep();
  }

  @Override
  public void onGoogleAuthFailed(Throwable e) {
    // Failure advances exactly like success, so this step never blocks the intro.
    nextStep();
  }
}
