/*
 * Exposes the signed-in user, the session and its limited flag, and injects MilestoneViewModel.
 * Calling plus with a LoggedInActivityModule opens the SessionedActivityComponent graph for
 * activities.
 */
package com.timehop.dagger.components;

import com.timehop.dagger.modules.LoggedInActivityModule;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.TimehopUser;
import com.timehop.ui.viewmodel.MilestoneViewModel;

public interface SessionComponent {
  TimehopUser currentUser();

  boolean isLimitedSession();

  void inject(MilestoneViewModel target);

  TimehopSession session();

  SessionedActivityComponent plus(LoggedInActivityModule module);
}
