/*
 * Gives dialog fragments their host's activity component, which works only when the host is a
 * TimehopActivity; otherwise the cast throws ClassCastException.
 */
package com.timehop.ui.fragment.base;

import androidx.fragment.app.DialogFragment;

import com.timehop.dagger.components.ActivityComponent;
import com.timehop.ui.activity.base.TimehopActivity;

public abstract class InjectedDialogFragment extends DialogFragment {
  protected ActivityComponent getInjector() {
    return ((TimehopActivity) getActivity()).getActivityComponent();
  }
}
