/*
 * Static helpers that build the ContentSource for text messages.
 */
package com.timehop.data.model.v2;

public final class ContentSources {

  /**
   * Suppress default constructor for non-instantiability
   */
  private ContentSources() { }

  public static ContentSource toggleSms(ContentSource target) {
    // Only connected is taken from target, and it is inverted; every other field comes from
    // smsBuilder(), so anything else target held is not carried over.
    return smsBuilder().connected(!target.connected()).build();
  }

  public static ContentSource.Builder smsBuilder() {
    return ContentSource.builder()
        .displayName("Text Messages")
        .name(AndroidSource.sms);
  }

}
