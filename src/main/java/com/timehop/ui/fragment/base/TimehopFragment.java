package com.timehop.ui.fragment.base;

import androidx.fragment.app.Fragment;

import com.timehop.dagger.components.ActivityComponent;
import com.timehop.ui.activity.base.TimehopActivity;

/** Base of the 3.x screens' fragments, injected from their host screen's component. */
public abstract class TimehopFragment extends Fragment {
  protected ActivityComponent getInjector() {
    // Throws unless the host is a TimehopActivity and is attached.
    return ((TimehopActivity) getActivity()).getActivityComponent();
  }
}
