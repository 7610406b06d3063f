/*
 * Binds the settings layout to SettingsFragment: inject finds each required view in source through
 * the finder, stores the content-source container and toolbar in the fragment's fields, and
 * attaches click listeners that forward to the fragment's handler methods. reset clears only the
 * two stored view fields, while the listeners stay on the views and still reference the fragment.
 */
package com.timehop.ui.fragment;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.timehop.R;

public class SettingsFragment$$ViewInjector {
  /**
   * The quoted string names the field or method that needed the view and goes into the failure
   * message when no view with that id is found.
   */
  public static void inject(ButterKnife.Finder finder, final com.timehop.ui.fragment.SettingsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_content_source_container, "field 'mContentSourceContainer'");
    // Unchecked cast: a view of another type under this id fails here with a ClassCastException.
    target.mContentSourceContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.settings_notifications, "method 'onNotificationsClicked'");
    // DebouncingOnClickListener drops clicks that follow an accepted one in quick succession, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNotificationsClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_account, "method 'onAccountClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAccountClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_rate, "method 'onRateClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRateClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_contact, "method 'onContactClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onContactClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_faq, "method 'onFaqClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFaqClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_logout, "method 'onLogoutClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLogoutClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_about, "method 'onAboutClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAboutClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_delete_account, "method 'onDeleteAccountClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDeleteAccountClicked();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject remain on the views.
   */
  public static void reset(com.timehop.ui.fragment.SettingsFragment target) {
    target.mContentSourceContainer = null;
    target.mToolbar = null;
  }
}
