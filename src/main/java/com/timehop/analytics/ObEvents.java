/*
 * Holds string constants used as event names and values for onboarding and panel analytics.
 * Because they are interface fields, every constant is implicitly static and final and shared by
 * all implementers. STEP_ARRAY lists the six onboarding step constants in order for loops.
 * ABEPANEL_OB_EVENT is a format pattern, and ABEPANEL_SERVICE_MAP is one shared map instance.
 */
package com.timehop.analytics;

import androidx.collection.ArrayMap;

public interface ObEvents {

  /**
   * Onboarding split costants
   **/
  String CLICK_PHONE = "onboarding_click_phone";
  String CLICK_SIGNUP = "onboarding_click_signup";
  String CLICK_LOGIN = "onboarding_click_login";
  String CLICK_FACEBOOK = "onboarding_click_facebook";

  /**
   * Onboarding step costants
   **/
  String GOOGLE = "onboarding_google";
  String INSTAGRAM = "onboarding_instagram";
  String TWITTER = "onboarding_twitter";
  String LOCAL_PHOTO = "onboarding_local_photo";
  String DROPBOX_SWARM = "onboarding_dropbox_swarm";
  String PUSH = "onboarding_push";

  /**
   * Array list of steps for usage in iterative loops.
   **/
  String[] STEP_ARRAY =
      new String[]{GOOGLE, INSTAGRAM, TWITTER, LOCAL_PHOTO, DROPBOX_SWARM, PUSH};

  /**
   * ABE KPI costants
   **/
  String ABEPANEL_DROPBOX_SWARM = "dropbox_swarm";
  String ABEPANEL_ITEM = "item";
  String ABEPANEL_ALBUM = "album";
  String ABEPANEL_PERMISSION = "permission";
  String ABEPANEL_STARTED = "started";
  String ABEPANEL_ENTER_PHONE = "phone";
  String ABEPANEL_ENTER_CODE = "phonecon";
  /**
   * Pattern with two %s slots; String.format(ABEPANEL_OB_EVENT, "phone", "tap") gives
   * "ob_phone_tap".
   */
  String ABEPANEL_OB_EVENT = "ob_%s_%s";

  /**
   * The reference is final but the map's contents can change; it starts empty, and 13 is only its
   * initial capacity.
   */
  ArrayMap<String, String> ABEPANEL_SERVICE_MAP = new ArrayMap<>(13);

  /**
   * Names of onboarding screens, actions and event parameters; several share the onboarding_
   * prefix with the step constants but are not part of STEP_ARRAY.
   */
  String DROPBOX_DROPBOX = "dropbox";
  String GET_STARTED = "get_started";
  String PHOTO_DENY = "photo_deny";
  String PHOTO_ACCEPT = "photo_accept";
  String FACEBOOK = "onboarding_facebook";
  String LOG_IN = "log_in";
  String SEND_CODE = "send_code";
  String CONNECT = "connect";
  String CONFIRM = "confirm";
  String RESEND = "resend";
  String WRONG_NUMBER = "wrong_number";
  String ENTER_CODE = "onboarding_enter_code";
  String USE_FACEBOOK = "use_facebook";
  String ENTER_PHONE = "onboarding_enter_phone";
  String USE_PHONE = "use_phone";
  String CONNECT_DROPBOX = "connect_dropbox";
  String CONNECT_SWARM = "connect_swarm";
  String SKIP = "skip";
  String SPLASH = "onboarding_splash";
  String SIGN_UP = "sign_up";
  String BUTTON_CLICK = "button_click";
  String ERROR = "error";
  String DURATION = "duration";
  String TAP = "tap";
  String IMPRESSION = "impression";
  String SWIPE = "swipe";
  String POSITION = "position";
  String ONBOARDING_PHOTO_1 = "onboarding_photo_1";
  String ONBOARDING_PHOTO_2 = "onboarding_photo_2";
  String ONBOARDING_PHOTO_3 = "onboarding_photo_3";
  String ACTION = "action";
}
