package com.timehop.dagger.components;

import com.timehop.EditThenAndNowActivity;
import com.timehop.InteractionsActivity;
import com.timehop.IssueActivity;
/* Waiting for their classes (README, older hosts)
import com.timehop.SettingsActivity;
*/
import com.timehop.ShareActivity;
import com.timehop.ViewPhotosActivity;
import com.timehop.ShareSotdActivity;
import com.timehop.VideoActivity;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.ui.adapters.UserContentAdapter;
import com.timehop.ui.eventhandler.AdvertisementEventHandler;
import com.timehop.ui.eventhandler.AlertDialogEventHandler;
import com.timehop.ui.eventhandler.BaseStoryShareListener;
import com.timehop.ui.fragment.PhotoPickerFragment;
import com.timehop.ui.views.CollageLayoutSpec;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Random;

/**
 * Targets listed here can also use session bindings, unlike those in ActivityComponent.
 */
public interface SessionedActivityComponent {
  AnalyticsManager analyticsManager();

  /**
   * Dagger's Lazy builds the list on the first get() and returns that same instance afterwards.
   */
  Lazy<ArrayList<CollageLayoutSpec>> collageLayoutSpecs();

  /**
   * Every call may return a new Random, depending on the binding's scope.
   */
  Random random();

  void inject(IssueActivity target);

  /* Waiting for their classes (README, older hosts)
  void inject(SettingsActivity target);
  */

  void inject(ShareSotdActivity target);

  void inject(ShareActivity target);

  void inject(EditThenAndNowActivity target);

  void inject(ViewPhotosActivity target);

  /** The video screen stands on the late 3.x signed-in base (BaseContentActivity), whose subgraph this is. */
  void inject(VideoActivity target);

  void inject(UserContentAdapter target);

  void inject(InteractionsActivity target);

  void inject(AdvertisementEventHandler handler);

  void inject(BaseStoryShareListener target);

  void inject(AlertDialogEventHandler target);

  void inject(PhotoPickerFragment target);
}
