/*
 * Confirms a sign-out with a two-button alert: the positive button sends a "logout" stat and then
 * calls signOut(true), while cancel only closes the dialog. Both helper fields are filled in
 * onCreate, which runs before onCreateDialog builds the alert, so the click handler can rely on
 * them.
 */
package com.timehop.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.timehop.R;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.fragment.base.InjectedDialogFragment;
import com.timehop.utilities.SessionHelper;

/** Asks before signing out; signing out also ends the Facebook login. */
public class LogoutDialog extends InjectedDialogFragment {
  SessionHelper sessionHelper;
  StatHatClient statHatClient;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getInjector().inject(this);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(requireActivity())
        .setMessage(R.string.log_out_question)
        .setPositiveButton(R.string.log_out, (dialog, which) -> {
          statHatClient.sendStat("logout");
          sessionHelper.signOut(true);
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create();
  }
}
