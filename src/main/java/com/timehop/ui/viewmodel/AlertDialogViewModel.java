/*
 * Resolves the four colours of an alert dialog. Each uses the colour string carried by the alert
 * when present and otherwise a fixed app colour resource.
 */
package com.timehop.ui.viewmodel;

import android.content.Context;
import android.graphics.Color;

import com.timehop.R;
import com.timehop.data.model.v2.Alert;

public class AlertDialogViewModel {
  private final Context context;
  private final Alert alert;

  public AlertDialogViewModel(Context context, Alert alert) {
    this.context = context;
    this.alert = alert;
  }

  public int titleColor() {
    // Only a null string selects the resource colour; a value Color.parseColor cannot read throws
    // IllegalArgumentException instead of falling back.
    return alert.titleColor() != null
        ? Color.parseColor(alert.titleColor())
        : context.getResources().getColor(R.color.hop_jessica);
  }

  public int messageColor() {
    return alert.messageColor() != null
        ? Color.parseColor(alert.messageColor())
        : context.getResources().getColor(R.color.hop_gauntlet);
  }

  public int actionTitleColor() {
    return alert.actionTitleColor() != null
        ? Color.parseColor(alert.actionTitleColor())
        : context.getResources().getColor(R.color.hop_titanium);
  }

  public int actionBackgroundColor() {
    return alert.actionBackgroundColor() != null
        ? Color.parseColor(alert.actionBackgroundColor())
        : context.getResources().getColor(R.color.hop_sky);
  }
}
