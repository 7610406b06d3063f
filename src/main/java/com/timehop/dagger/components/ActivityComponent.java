package com.timehop.dagger.components;

import com.timehop.PhoneLoginActivity;
import com.timehop.TimehopBaseApplication;
import com.timehop.ui.activity.AboutActivity;
import com.timehop.ui.activity.TeamActivity;
import com.timehop.ui.fragment.AboutFragment;
import com.timehop.ui.fragment.LogoutDialog;
import com.timehop.WebViewActivity;
import com.timehop.ui.fragment.DownloadShareDialogFragment;
import com.timehop.ui.fragment.RateDialogFragment;
import com.timehop.ui.fragment.ViewPhotoFragment;
import com.timehop.utilities.ScreenshotObserver;
import com.timehop.ui.fragment.intro.IntroConfirmPhoneFragment;
import com.timehop.ui.fragment.intro.IntroLocalFragment;
import com.timehop.ui.fragment.intro.IntroSplashFragment;
import com.timehop.ui.fragment.intro.IntroFoursquareDropboxFragment;
import com.timehop.ui.fragment.intro.IntroInstagramFragment;
/* Waiting for their classes (README, older hosts)
import com.timehop.ui.fragment.intro.IntroEnterPhoneFragment;
import com.timehop.ui.fragment.intro.IntroFacebookFragment;
import com.timehop.ui.fragment.intro.IntroGoogleFragment;
*/
import com.timehop.ui.fragment.intro.IntroTwitterFragment;

/**
 * Dagger injects by the declared parameter type. A subclass passed to inject gets only that type's
 * members, and a new target needs its own method.
 */
public interface ActivityComponent {
  /**
   * Exposes the application instance to code that depends on this component.
   */
  TimehopBaseApplication application();

  void inject(PhoneLoginActivity target);

  void inject(WebViewActivity target);

  void inject(AboutActivity target);

  void inject(TeamActivity target);

  void inject(AboutFragment target);

  void inject(DownloadShareDialogFragment target);

  void inject(LogoutDialog target);

  void inject(RateDialogFragment target);

  void inject(ViewPhotoFragment target);

  void inject(IntroConfirmPhoneFragment target);

  /* Waiting for their classes (README, older hosts)
  void inject(IntroEnterPhoneFragment target);
  */

  /* Waiting for their classes (README, older hosts)
  void inject(IntroFacebookFragment target);
  */

  void inject(IntroFoursquareDropboxFragment target);

  /* Waiting for their classes (README, older hosts)
  void inject(IntroGoogleFragment target);
  */

  void inject(IntroInstagramFragment target);

  void inject(IntroLocalFragment target);

  void inject(IntroSplashFragment target);

  void inject(IntroTwitterFragment target);

  /**
   * ScreenshotObserver is neither an activity nor a fragment, but it is injected through this
   * component too.
   */
  void inject(ScreenshotObserver target);
}
