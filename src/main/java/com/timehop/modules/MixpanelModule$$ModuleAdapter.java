/*
 * Adapts MixpanelModule for Dagger 1's runtime. It lists the classes the module may members-inject
 * and builds the module with its no-argument constructor.
 */
package com.timehop.modules;

import dagger.internal.ModuleAdapter;

public final class MixpanelModule$$ModuleAdapter extends ModuleAdapter<MixpanelModule> {
  private static final String[] INJECTS = {
      "members/com.timehop.mixpanel.FacebookLoginErrorMixpanelEvent",
      "members/com.timehop.mixpanel.LoggedOutByClientMixpanelEvent",
      "members/com.timehop.mixpanel.ScreenshotTakenMixpanelEvent",
      "members/com.timehop.mixpanel.SocialShareMixpanelEvent",
      "members/com.timehop.data.otto.event.TimeTravelFailedEvent",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {};

  private static final Class<?>[] INCLUDES = {};

  public MixpanelModule$$ModuleAdapter() {
    // The trailing flags are overrides, complete and library: false, false and true, matching the
    // module's complete = false and library = true.
    super(com.timehop.modules.MixpanelModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, false, true);
  }

  @Override
  public com.timehop.modules.MixpanelModule newModule() {
    return new com.timehop.modules.MixpanelModule();
  }
}
