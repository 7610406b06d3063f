package com.timehop.ui.fragment.base;

import androidx.fragment.app.DialogFragment;

import com.timehop.dagger.components.ActivityComponent;
import com.timehop.ui.activity.base.TimehopActivity;

/** Base of the 3.x screens' dialogs, injected from their host screen's component. */
public abstract class BaseDialogFragment extends DialogFragment {
  protected ActivityComponent getComponent() {
    // Throws unless the host is a TimehopActivity and is attached.
    return ((TimehopActivity) getActivity()).getActivityComponent();
  }
}
