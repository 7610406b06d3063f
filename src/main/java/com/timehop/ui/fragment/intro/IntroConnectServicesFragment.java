package com.timehop.ui.fragment.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.timehop.ui.fragment.base.IntroFragment;

/** The oldest intro's step asking the user to connect their services; Next moves the intro on. */
public class IntroConnectServicesFragment extends IntroFragment {

  public static IntroConnectServicesFragment newInstance() {
    return new IntroConnectServicesFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_intro_connect_services, container, false);
    view.findViewById(R.id.intro_services_next_button).setOnClickListener(v -> nextStep());
    return view;
  }
}
