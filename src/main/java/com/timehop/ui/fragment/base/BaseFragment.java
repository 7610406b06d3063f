package com.timehop.ui.fragment.base;

import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatActivity;

import com.timehop.ui.views.text.TimehopTypefaceSpan;

/** Base of the later 3.x screens' fragments: injection from the host, and the host's title. */
public abstract class BaseFragment extends TimehopFragment {
  protected void setTitle(String title) {
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    // The title is skipped when the host has no support action bar.
    if (activity != null && activity.getSupportActionBar() != null) {
      activity.getSupportActionBar().setTitle(TimehopTypefaceSpan.format(activity, title, Typeface.BOLD));
    }
  }
}
