/*
 * Builds the web addresses the app opens for account settings and legal pages, each by joining
 * LEGAL_DOMAIN, MOBILE_PATH and one page suffix. The two account methods end in a query whose
 * auth_token parameter takes the caller's token, and the legal pages take no input.
 */
package com.timehop.network;

public class DataHelper {
  public static final String PRODUCTION_DOMAIN = "https://api.service.example";
  public static final String LEGAL_DOMAIN = "https://www.service.example";
  public static final String MOBILE_PATH = "/mobile/";
  public static final String USER_PREF = "user_preferences?auth_token=";
  public static final String USER_SETTINGS = "users/settings?auth_token=";

  public static final String PRIVACY_POLICY = "privacy_policy";
  public static final String TOS = "terms_of_service";
  public static final String FAQ = "faq";

  public static final String API_PATH = "/api/v1/";

  /**
   * The token is concatenated exactly as given, with no encoding, so a null token ends the address
   * with the text "null".
   */
  public static String getUserPrefUrl(final String authToken) {
    return LEGAL_DOMAIN + MOBILE_PATH + USER_PREF + authToken;
  }

  public static String getUserSettingsUrl(final String authToken) {
    return LEGAL_DOMAIN + MOBILE_PATH + USER_SETTINGS + authToken;
  }

  public static String getPrivacyPolicyUrl() {
    return LEGAL_DOMAIN + MOBILE_PATH + PRIVACY_POLICY;
  }

  public static String getTOSUrl() {
    return LEGAL_DOMAIN + MOBILE_PATH + TOS;
  }

  public static String getFAQUrl() {
    return LEGAL_DOMAIN + MOBILE_PATH + FAQ;
  }
}
