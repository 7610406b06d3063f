/*
 * Binds the seven view fields of IntroInstagramFragment by id and attaches debounced click
 * listeners that call onVerifyClicked, onSkipClicked and onNotMeClicked. Each lookup uses
 * findRequiredView, so a layout lacking any of these ids makes inject fail. reset nulls the seven
 * fields but leaves the listeners on their views.
 */
package com.timehop.fragments.intro;

import android.view.View;

import butterknife.ButterKnife;

import com.timehop.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class IntroInstagramFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final IntroInstagramFragment target, Object source) {
    View view;
        // The description string names the field, for the error message raised when the id is
        // missing.
        view = finder.findRequiredView(source, R.id.intro_instagram_portrait_container, "field 'mPortraitContainer'");
    target.mPortraitContainer = view;
        view = finder.findRequiredView(source, R.id.intro_instagram_portrait_imageview, "field 'mPortraitImageView'");
    target.mPortraitImageView = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.intro_instagram_handle_textview, "field 'mHandleTextView'");
    target.mHandleTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.intro_instagram_verify_textview, "field 'mVerifyTextView'");
    target.mVerifyTextView = (android.widget.TextView) view;
        // The same view serves both as mVerifyButton and as the click target for onVerifyClicked.
        view = finder.findRequiredView(source, R.id.intro_instagram_verify_button, "field 'mVerifyButton' and method 'onVerifyClicked'");
    target.mVerifyButton = (android.widget.Button) view;
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onVerifyClicked();
            }
          });
        view = finder.findRequiredView(source, R.id.intro_instagram_user_container, "field 'mUserContainer'");
    target.mUserContainer = view;
        view = finder.findRequiredView(source, R.id.intro_instagram_not_me_container, "field 'mNotMeContainer'");
    target.mNotMeContainer = view;
        // The skip and not-me buttons get listeners only; the fragment keeps no field for them.
        view = finder.findRequiredView(source, R.id.intro_instagram_skip_button, "method 'onSkipClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSkipClicked();
        }
      });
        view = finder.findRequiredView(source, R.id.intro_instagram_not_me_button, "method 'onNotMeClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNotMeClicked();
        }
      });
  }

  /**
   * Clears the fields in the order inject set them; the skip and not-me buttons have no fields, so
   * nothing is cleared for them.
   */
  public static void reset(IntroInstagramFragment target) {
    target.mPortraitContainer = null;
    target.mPortraitImageView = null;
    target.mHandleTextView = null;
    target.mVerifyTextView = null;
    target.mVerifyButton = null;
    target.mUserContainer = null;
    target.mNotMeContainer = null;
  }


}
