package io.embrace.android.embracesdk;

import android.util.Log;

/**
 * Stand-in for the Embrace SDK's entry point, which the public registry does not serve: breadcrumbs
 * go to the device log.
 */
public final class Embrace {
  private static final Embrace INSTANCE = new Embrace();

  public static Embrace getInstance() {
    return INSTANCE;
  }

  public void addBreadcrumb(String message) {
    Log.i("Embrace", message);
  }
}
