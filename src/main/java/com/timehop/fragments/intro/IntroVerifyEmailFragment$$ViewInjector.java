/*
 * Binds IntroVerifyEmailFragment's list and empty views by id and wires the next button's
 * debounced clicks to onNextClicked; reset clears the two fields.
 */
package com.timehop.fragments.intro;

import android.view.View;

import butterknife.ButterKnife;

import com.timehop.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class IntroVerifyEmailFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final IntroVerifyEmailFragment target, Object source) {
    View view;
        view = finder.findRequiredView(source, 16908298, "field 'mListView'");
    target.mListView = (android.widget.ListView) view;
        view = finder.findRequiredView(source, R.id.drive_empty, "field 'mEmptyView'");
    target.mEmptyView = view;
        // The next button only gets a listener; the fragment has no field for it, so reset skips
        // it.
        view = finder.findRequiredView(source, R.id.intro_email_next_button, "method 'onNextClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNextClicked();
        }
      });
  }

  public static void reset(IntroVerifyEmailFragment target) {
    target.mListView = null;
    target.mEmptyView = null;
  }


}
