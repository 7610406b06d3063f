/*
 * Asks the user whether to connect one content source, and on yes opens WebViewActivity at that
 * source's connect URL. newInstance stores the source in the fragment arguments, onCreate reads it
 * back, and onCreateDialog builds the message and buttons from it, so the fragment must be created
 * through newInstance.
 */
package com.timehop.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.timehop.R;
import com.timehop.WebViewActivity;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.ui.views.text.TimehopTypefaceSpan;

/**
 * DialogFragment asking users for permission to connect a content source.
 */
public class ConnectServiceDialogFragment extends DialogFragment {

  /**
   * newInstance writes the source under this key and onCreate reads it back from the same key.
   */
  private static final String KEY_CONTENT_SOURCE = "service";

  private ContentSource mContentSource;

  public static ConnectServiceDialogFragment newInstance(final ContentSource contentSource) {
    ConnectServiceDialogFragment fragment = new ConnectServiceDialogFragment();
    Bundle args = new Bundle();
    args.putParcelable(KEY_CONTENT_SOURCE, contentSource);

    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    // Reading from the arguments, not from a field set in newInstance, lets the source survive
    // when the system recreates the fragment.
    this.mContentSource = getArguments().getParcelable(KEY_CONTENT_SOURCE);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstance) {
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppThemeDialog);

    // The source's display name fills the placeholder in the string resource.
    final String message =
        getResources().getString(R.string.connect_service_dialog_message,
            mContentSource.displayName());

    return new AlertDialog.Builder(getActivity())
        .setMessage(TimehopTypefaceSpan.format(getActivity(), message))
        .setPositiveButton(TimehopTypefaceSpan.format(getActivity(), "Yes"),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(final DialogInterface dialogInterface, final int i) {
                // Launches WebViewActivity with the source's name. Not Now has
                // a null listener, so it only dismisses the dialog.
                startActivity(WebViewActivity.createSourceIntent(getActivity(),
                    mContentSource.connectUrl()));
              }
            })
        .setNegativeButton(TimehopTypefaceSpan.format(getActivity(), "Not Now"), null).create();
  }
}
