// A stand-in for Fabric's entry point (Fabric and Crashlytics are discontinued and served by no
// registry): starts the given kits once and keeps them.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Fabric {
  private static final List<Kit> kits = new ArrayList<>();

  private Fabric() {}

  public static synchronized void with(Context context, Kit... started) {
    for (Kit kit : started) {
      if (!kits.contains(kit)) {
        kits.add(kit);
        kit.onStart();
      }
    }
  }

  public static synchronized boolean isInitialized() {
    return !kits.isEmpty();
  }

  public static synchronized <T extends Kit> T getKit(Class<T> type) {
    for (Kit kit : kits) {
      if (type.isInstance(kit)) return type.cast(kit);
    }
    return null;
  }
}
