/*
 * Shows a non-cancelable confirmation dialog with a title and closes it by itself two seconds
 * after it resumes. newInstance stores the title in the fragment arguments, onCreateDialog
 * inflates the data-bound layout and sets the title, and onResume sizes the window and starts the
 * timer. onPause and the dialog's dismiss listener both cancel the pending timer, so each resume
 * starts a fresh two-second countdown.
 */
package com.timehop.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.view.WindowManager;

import com.timehop.R;
import com.timehop.databinding.DialogConfirmationBinding;

public class ConfirmationDialogFragment extends DialogFragment {

  private DialogConfirmationBinding binding;
  private Handler handler;
  private Runnable runnable;

  public static ConfirmationDialogFragment newInstance(String title) {
    Bundle args = new Bundle();
    args.putString("title", title);
    ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    String title = null;
    if(getArguments() != null) {
      title = getArguments().getString("title");
    }
    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    binding = DialogConfirmationBinding.inflate(getActivity().getLayoutInflater(), null, false);
    builder.setView(binding.getRoot());
    binding.setTitle(title);
    return builder.create();
  }

  @Override
  public void onResume() {
    super.onResume();
    setCancelable(false);
    // Flushes the pending title binding immediately, so the content is current before the window
    // is resized and shown.
    binding.executePendingBindings();
    WindowManager.LayoutParams params = (getDialog().getWindow().getAttributes());
    params.horizontalMargin = 0;
    getDialog().getWindow().setAttributes(params);
    getDialog().getWindow().setLayout(
        getResources().getDimensionPixelSize(R.dimen.save_confirmation_dialog_width), params.height);
    getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    handler = new Handler();
    // The check skips dismissal if the dialog already closed or the activity is finishing;
    // dismissAllowingStateLoss lets it run even after state has been saved.
    runnable = () -> {
      if (getDialog().isShowing() && !getActivity().isFinishing()) {
        dismissAllowingStateLoss();
      }
    };
    getDialog().setOnDismissListener(dialog -> handler.removeCallbacks(runnable));

    handler.postDelayed(runnable, 2000);
  }

  @Override
  public void onPause() {
    super.onPause();
    handler.removeCallbacks(runnable);
  }
}
