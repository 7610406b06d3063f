/*
 * Shows a list dialog of titled actions and runs the Runnable of the one the user taps.
 */
package com.timehop.utilities;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public final class Dialogs {

  public static void showActionsDialog(Context context, final Action... actions) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // The tapped index i maps straight back to actions[i], because the titles are built in the
    // same order.
    builder.setItems(charSequenceFromActions(actions), (di, i) -> actions[i].runnable.run());

    builder.create().show();
  }

  private static CharSequence[] charSequenceFromActions(Action... actions) {
    List<CharSequence> charSequences = new ArrayList<>();
    for (Action action : actions) {
      charSequences.add(action.title);
    }

    return charSequences.toArray(new CharSequence[charSequences.size()]);
  }

  /**
   * Pairs a list label with the code run when that label is tapped; both are fixed when it is
   * constructed.
   */
  public static class Action {
    private final String title;
    private final Runnable runnable;

    public Action(String title, Runnable action) {
      this.title = title;
      this.runnable = action;
    }
  }
}
