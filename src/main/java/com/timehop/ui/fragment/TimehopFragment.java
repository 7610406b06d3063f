/*
 * A base fragment that creates an Rx lifecycle helper and restores Icepick state in onCreate,
 * saves that state in onSaveInstanceState, and passes onPause on to the helper. It also sets a
 * bold, custom-typeface action bar title. Subclasses must call super.onCreate before using
 * bindObservable or getRetainedState, because the helper exists only once onCreate has run.
 */
package com.timehop.ui.fragment;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.appcompat.app.AppCompatActivity;

import com.timehop.rx.RxLifecycleHelper;
import com.timehop.ui.views.text.TimehopTypefaceSpan;

import icepick.Icepick;

import rx.Observable;

public class TimehopFragment extends Fragment {

  private RxLifecycleHelper mRxLifecycleHelper;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mRxLifecycleHelper = new RxLifecycleHelper(this);
    // Fields marked @Icicle are filled from the saved bundle through the generated helper class;
    // with a null bundle, they keep their initial values.
    Icepick.restoreInstanceState(this, savedInstanceState);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Icepick.saveInstanceState(this, outState);
  }

  protected void setTitle(String title) {
    // If the host has no support action bar, the title is skipped and nothing is reported.
    if (getSupportActivity().getSupportActionBar() != null) {
      SpannableString titleSpan = TimehopTypefaceSpan.format(getActivity(), title, Typeface.BOLD);
      getSupportActivity().getSupportActionBar().setTitle(titleSpan);
    }
  }

  public <T> Observable<T> bindObservable(Observable<T> in) {
    return mRxLifecycleHelper.bindObservable(in);
  }

  protected <T extends RxLifecycleHelper.RetainedState> T getRetainedState(Class<T> cls) {
    return mRxLifecycleHelper.getRetainedState(cls);
  }

  @Override public void onPause() {
    super.onPause();
    // The helper is told about the pause only after the framework's own onPause has run.
    mRxLifecycleHelper.onPause();
  }

  public AppCompatActivity getSupportActivity() {
    // The host must be an AppCompatActivity, or this cast throws.
    return (AppCompatActivity) getActivity();
  }
}
