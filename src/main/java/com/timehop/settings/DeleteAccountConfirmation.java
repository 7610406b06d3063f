/*
 * Dialog that asks the user to confirm account deletion. Confirming calls deleteAccount on an
 * AuthViewModel from a provider built on s1(). Cancelling only calls u on the navigation
 * controller.
 */
package com.timehop.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.timehop.auth.AuthViewModel;

public class DeleteAccountConfirmation extends AppCompatDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(t1())
                .g(R.string.account_delete_confirmation)
                .l(R.string.delete_account, this::onDeleteConfirmed)
                .h(android.R.string.cancel, this::onCancelDelete)
                .a();

    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // The deletion outcome is not handled here; DeleteAccountFragment observes it through
        // getDeleteLiveData on a view model obtained the same way.
        new ViewModelProvider(s1()).get(AuthViewModel.class).deleteAccount();
    }

    private void onCancelDelete(DialogInterface dialog, int which) {
        NavHostFragment.findNavController(this).u();
    }
}
