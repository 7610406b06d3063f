/*
 * Sets the action bar title as a bold TimehopTypefaceSpan for fragments hosted by an
 * AppCompatActivity.
 */
package com.timehop.ui.fragment.base;

import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;

import com.timehop.ui.fragment.TimehopFragment;
import com.timehop.ui.views.text.TimehopTypefaceSpan;

public abstract class OldTimehopFragment extends TimehopFragment {

  protected void setTitle(String title) {
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    // Hosts without a support action bar keep their title unchanged.
    if (activity.getSupportActionBar() != null) {
      SpannableString titleSpan = TimehopTypefaceSpan.format(getActivity(), title, Typeface.BOLD);
      activity.getSupportActionBar().setTitle(titleSpan);
    }
  }
}
