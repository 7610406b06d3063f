/*
 * Contract for a share screen: two ObservableBoolean save-state flags, an edit marker, and
 * View-taking handlers for saving and each share target.
 */
package com.timehop;

import android.databinding.ObservableBoolean;
import android.view.View;

public interface ShareListener {
  void markEdited();
  ObservableBoolean saveEnabled();
  ObservableBoolean stateSaved();
  void onSave(View view);
  void onShareMore(View view);
  void onFacebookShare(View view);
  void onTwitterShare(View view);
  void onInstagramShare(View view);
}
