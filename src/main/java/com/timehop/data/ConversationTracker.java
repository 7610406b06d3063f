package com.timehop.data;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.timehop.data.preferences.Property;

/**
 * Shows the day screen's conversation prompt once: the first time the screen syncs its
 * conversation state, a note that the day's memories can be talked over with friends; the
 * preference keeps that it was shown.
 */
public class ConversationTracker {
  private final Property<Boolean> promptShownProperty;

  public ConversationTracker(Property<Boolean> promptShownProperty) {
    this.promptShownProperty = promptShownProperty;
  }

  public boolean shouldShow() {
    return !Boolean.TRUE.equals(promptShownProperty.get());
  }

  public void show(FragmentManager fragmentManager) {
    promptShownProperty.set(true);
    if (fragmentManager.findFragmentByTag(Prompt.TAG) == null) {
      new Prompt().show(fragmentManager, Prompt.TAG);
    }
  }

  public static class Prompt extends DialogFragment {
    static final String TAG = "ConversationPrompt";

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
      return new AlertDialog.Builder(requireActivity())
          .setTitle("Conversations")
          .setMessage("Tap a conversation to see what your friends said about that day.")
          .setPositiveButton("Got it", null)
          .create();
    }
  }
}
