/*
 * Declares to Dagger the Mixpanel event classes and the time-travel failure event that may be
 * members-injected; it provides no bindings of its own. complete = false lets their dependencies
 * come from modules included alongside it.
 */
package com.timehop.modules;

import com.timehop.data.otto.event.TimeTravelFailedEvent;
import com.timehop.mixpanel.FacebookLoginErrorMixpanelEvent;
import com.timehop.mixpanel.LoggedOutByClientMixpanelEvent;
import com.timehop.mixpanel.ScreenshotTakenMixpanelEvent;
import com.timehop.mixpanel.SocialShareMixpanelEvent;

import dagger.Module;

@Module(
        complete = false,
        library = true,
        injects = {
                FacebookLoginErrorMixpanelEvent.class,
                LoggedOutByClientMixpanelEvent.class,
                ScreenshotTakenMixpanelEvent.class,
                SocialShareMixpanelEvent.class,
                TimeTravelFailedEvent.class
        }
)
public class MixpanelModule {}
