package com.timehop.ui.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

/**
 * Dialog fragment whose parameters are kept in the activity's {@link Controller}, so they outlive
 * a recreation of the dialog. Use the {@link Controller} as a callback or communication channel
 * with your fragment or activity.
 */
public class AlertDialogFragment extends AppCompatDialogFragment {

  /** Instances of this class should be used as the event bus or controller for the dialog. **/
  public static class Controller extends AndroidViewModel {
    // data holder
    public final MutableLiveData<DialogConfig> dialogData = new MutableLiveData<>();
    public Controller(@NonNull Application application) {
      super(application);
    }
  }

  // Immutable holder of parameters for the dialog.
  public static class DialogConfig {
    public final int titleRes, positiveTextRes, negativeTextRes;
    public final OnClickListener positiveListener, negativeListener;

    public DialogConfig(int titleRes, int positiveTextRes, int negativeTextRes,
        OnClickListener positiveListener, OnClickListener negativeListener) {
      this.titleRes = titleRes;
      this.positiveTextRes = positiveTextRes;
      this.negativeTextRes = negativeTextRes;
      this.positiveListener = positiveListener;
      this.negativeListener = negativeListener;
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The Controller is scoped to the activity, so the dialog cannot be built without one; it
    // fails fast instead of returning an empty dialog.
    if (getActivity() == null) {
      throw new IllegalStateException();
    }
    final Controller controller = new ViewModelProvider(getActivity()).get(Controller.class);
    DialogConfig config = controller.dialogData.getValue();
    // A DialogConfig must be posted to the activity's Controller before the dialog is shown,
    // including when it is recreated; a missing config throws here.
    if (config == null) {
      throw new IllegalStateException();
    }

    // format and return dialog
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder
        .setTitle(config.titleRes)
        .setPositiveButton(config.positiveTextRes, config.positiveListener);
    // A negativeTextRes of 0 means no negative button; the positive button is always added.
    if (config.negativeTextRes != 0) {
      builder.setNegativeButton(config.negativeTextRes, config.negativeListener);
    }
    // Dismissing clears the shared config, so the next show needs a fresh DialogConfig or
    // onCreateDialog throws.
    builder.setOnDismissListener(dialog -> controller.dialogData.setValue(null));
    return builder.create();
  }
}
