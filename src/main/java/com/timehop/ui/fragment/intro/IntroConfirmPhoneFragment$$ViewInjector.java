/*
 * Wires the confirm-phone fragment to its inflated layout: each required view is looked up by id
 * in the source, cast and stored in the fragment's field, and three buttons get click listeners
 * that call the fragment's handler methods. `reset` undoes the field binding.
 */
package com.timehop.ui.fragment.intro;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.timehop.R;

public class IntroConfirmPhoneFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final IntroConfirmPhoneFragment target, Object source) {
    View view;
    // `findRequiredView` fails if the id is absent, and the quoted text names the field or method
    // that needed it in that error.
    view = finder.findRequiredView(source, R.id.confirm_phone_number, "field 'phoneNumberTextView'");
    target.phoneNumberTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_phone_code_edittext, "field 'codeEditText'");
    target.codeEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.confirm_phone_button, "field 'confirmButton' and method 'onConfirmButtonClicked'");
    target.confirmButton = (Button) view;
    // ButterKnife's debouncing listener drops a second click that arrives while one is still being
    // handled, so a double tap starts only one confirmation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_phone_resend_sms_button, "field 'resendSmsButton' and method 'onResendSmsClicked'");
    target.resendSmsButton = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResendSmsClicked();
      }
    });
    // The wrong-number button is bound only for its click, with no field, which is why `reset` has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.confirm_phone_wrong_number_button, "method 'onWrongNumberClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWrongNumberClicked();
      }
    });
  }

  /**
   * Clears only the view fields so the fragment does not hold the old view tree. The click
   * listeners stay attached to those views.
   */
  public static void reset(IntroConfirmPhoneFragment target) {
    target.phoneNumberTextView = null;
    target.codeEditText = null;
    target.confirmButton = null;
    target.resendSmsButton = null;
  }
}
