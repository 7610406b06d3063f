/*
 * Shows a bottom sheet holding a share layout whose event listener, text colour and icon
 * background come from setters on this fragment. Those values are pushed into the layout only when
 * the dialog is built, so the setters must be called before the sheet is shown. The fullscreen
 * choice travels in the arguments bundle and sets the window's fullscreen flag.
 */
package com.timehop.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.view.WindowManager;

import com.timehop.ShareListener;
import com.timehop.databinding.FragmentShareSheetBinding;

public class ShareSheetFragment extends BottomSheetDialogFragment {

  ShareListener listener;
  FragmentShareSheetBinding binding;
  /**
   * Kept in the arguments, unlike the listener and colours, which live only in fields and are
   * unset when the system re-creates the fragment.
   */
  boolean fullscreen;
  @ColorInt int textColor;
  /**
   * Boxed so it stays null when setBackgroundTint was never called; the null is passed on to the
   * layout unchanged.
   */
  @ColorInt Integer backgroundTint;

  public static ShareSheetFragment newInstance(boolean fullscreen) {
    Bundle args = new Bundle();
    args.putBoolean("key_fullscreen", fullscreen);
    ShareSheetFragment fragment = new ShareSheetFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public ShareSheetFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      fullscreen = getArguments().getBoolean("key_fullscreen");
    }
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);

    binding = FragmentShareSheetBinding.inflate(dialog.getLayoutInflater());
    // hide() keeps the dialog alive instead of dismissing it, so the sheet can be shown again with
    // its state.
    binding.shareToolbar.setNavigationOnClickListener(view -> dialog.hide());
    binding.shareLayout.setEvents(listener);
    // If setTextColor was never called this is 0, which as an ARGB colour is fully transparent.
    binding.shareLayout.setTextColor(textColor);
    binding.shareLayout.setBackground(backgroundTint);

    dialog.setContentView(binding.getRoot());

    // The flag is set after setContentView, once the window holds the share layout.
    if (fullscreen) {
      dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    return dialog;
  }

  public void setEventHandler(ShareListener shareListener) {
    this.listener = shareListener;
  }

  public void setTextColor(@ColorInt int color) {
    this.textColor = color;
  }

  /** The icons' background; read, like the text colour, when the dialog is created. */
  public void setBackgroundTint(@ColorInt int color) {
    this.backgroundTint = color;
  }
}
