/*
 * Inflates the notifications step's layout and wires its Next button to the base class's nextStep.
 * newInstance only calls the no-argument constructor, which the fragment manager also uses to
 * recreate the fragment.
 */
package com.timehop.ui.fragment.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.timehop.ui.fragment.base.IntroFragment;

/** The oldest intro's notifications step; Next moves the intro on. */
public class IntroNotificationFragment extends IntroFragment {

  public static IntroNotificationFragment newInstance() {
    return new IntroNotificationFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_intro_notification, container, false);
    // The layout must contain this id; otherwise findViewById returns null and this line throws.
    view.findViewById(R.id.intro_notification_next_button).setOnClickListener(v -> nextStep());
    return view;
  }
}
