/*
 * Constants for the C2D message permission name and the status bar service permission name.
 */
package com.timehop;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="com.timehop.permission.C2D_MESSAGE";
    public static final java.lang.String STATUS_BAR_SERVICE="android.permission.STATUS_BAR_SERVICE";

  }

}
