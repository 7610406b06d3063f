/*
 * Shows the SMS and local photos checkboxes through a data binding made in onCreateView.
 * onActivityCreated pre-checks each box from the data store's connection state. The main button
 * asks the server to connect each checked source and then advances the intro. Injection happens
 * only in onActivityCreated, so dataStore and timehopService are null while onCreateView runs.
 */
package com.timehop.ui.fragment.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.databinding.FragmentIntroLocalBinding;
import com.timehop.ui.fragment.base.IntroFragment;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Intro step for the phone's own memories: the SMS and local photos sources, each with its
 * checkbox. The button connects the checked ones and moves on; skip moves on without connecting.
 */
public class IntroLocalFragment extends IntroFragment {
  @Inject ContentSourceDataStore dataStore;
  @Inject TimehopService timehopService;

  FragmentIntroLocalBinding binding;

  public static IntroLocalFragment newInstance() {
    return new IntroLocalFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentIntroLocalBinding.inflate(inflater, container, false);
    binding.introButton.setOnClickListener(v -> {
      connect(AndroidSource.sms, binding.introLocalSmsCheckbox.isChecked());
      connect(AndroidSource.camera_roll, binding.introLocalPhotosCheckbox.isChecked());
      // nextStep runs as soon as the requests are subscribed, without waiting for them. Each
      // request runs on the io scheduler, and a failure is only logged.
      nextStep();
    });
    binding.introSkip.setOnClickListener(v -> nextStep());
    return binding.getRoot();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection has to come before the two isConnected reads below, because they use dataStore.
    getInjector().inject(this);
    binding.introLocalSmsCheckbox.setChecked(dataStore.isConnected(AndroidSource.sms));
    binding.introLocalPhotosCheckbox.setChecked(dataStore.isConnected(AndroidSource.camera_roll));
  }

  private void connect(AndroidSource source, boolean checked) {
    // An unchecked box sends no request at all. It does not disconnect a source that was connected
    // before.
    if (checked) {
      subscriptions.add(timehopService.connectContentSource(source, true)
          .subscribeOn(Schedulers.io())
          .subscribe(response -> { }, e -> Timber.e(e, "Failed to connect %s", source)));
    }
  }
}
