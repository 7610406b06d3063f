/*
 * Factory for the fixed Share values used for items shared from the device. localPhoto builds an
 * IMAGE share whose twitter, instagram and "default" entries carry the same text, so getPrefill
 * returns that text for any source. localVideo builds an INTENT share with only a default text,
 * and neither sets a url or share types.
 */
package com.timehop.data.model.v2;

import java.util.HashMap;

public final class Shares {

  private Shares() {
  }

  public static Share localPhoto() {
    HashMap<String, Prefill> prefillHashMap = new HashMap<>();
    prefillHashMap.put(AndroidSource.twitter.name(),
        Prefill.builder().text("Look what was in my @timehop!").build());
    prefillHashMap.put(AndroidSource.instagram.name(),
        Prefill.builder().text("Look what was in my @timehop!").build());
    prefillHashMap.put("default",
        Prefill.builder().text("Look what was in my @timehop!").build());

    return Share.builder()
        .prefill(prefillHashMap)
        .type(Share.IMAGE)
        .build();
  }

  public static Share localVideo() {
    HashMap<String, Prefill> prefillHashMap = new HashMap<>();
    prefillHashMap.put("default",
        Prefill.builder().text("Look what was in my timehop! (via timehop.com)").build());

    return Share.builder()
        .prefill(prefillHashMap)
        .type(Share.INTENT)
        .build();
  }
}
