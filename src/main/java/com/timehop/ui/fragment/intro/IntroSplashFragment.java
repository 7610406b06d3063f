/*
 * Shows the intro splash screen with a sign-up button and a log-in button. Each button records in
 * the shared login-state store whether the user is returning, marks the host activity's event
 * builder as new or not, then advances the intro flow through nextStep. The store is injected in
 * onActivityCreated, after onViewCreated has installed the listeners, so it is only read once a
 * button is tapped.
 */
package com.timehop.ui.fragment.intro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.LoginState;
import com.timehop.databinding.FragmentIntroSplashBinding;
import com.timehop.ui.fragment.base.IntroFragment;

import javax.inject.Inject;

public class IntroSplashFragment extends IntroFragment {
  @Inject
  ObjectStore<LoginState> loginStateStore;

  FragmentIntroSplashBinding binding;

  public IntroSplashFragment() {
  }

  public static Fragment newInstance() {
    return new IntroSplashFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned root view to the
    // container itself.
    binding = FragmentIntroSplashBinding.inflate(inflater, container, false);

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);

    binding.introSignupButton.setOnClickListener(view -> {
      // The current state is copied through its builder with only returningUser changed, then
      // written back, so its other fields are kept.
      LoginState loginState = loginStateStore.get();
      loginState = LoginState.builder(loginState)
          .returningUser(false)
          .build();
      // Sign-up sets returningUser false and newUser true; the log-in handler below sets the
      // opposite pair.
      getPhoneLoginActivity().getEventBuilder().newUser(true);

      loginStateStore.set(loginState);

      nextStep();
    });
    binding.introLoginButton.setOnClickListener(view -> {
      LoginState loginState = loginStateStore.get();
      loginState = LoginState.builder(loginState)
          .returningUser(true)
          .build();
      getPhoneLoginActivity().getEventBuilder().newUser(false);

      loginStateStore.set(loginState);
      nextStep();
    });

    // Runs pending data-binding updates now instead of waiting for the next frame.
    binding.executePendingBindings();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Fields such as loginStateStore are filled here, so code running before this point must not
    // use them.
    getInjector().inject(this);
  }
}
