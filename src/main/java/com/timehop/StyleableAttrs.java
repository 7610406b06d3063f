package com.timehop;

/**
 * The older views' attribute sets, read by index (see res/values/attrs_old_ui.xml for the order
 * of each).
 */
public final class StyleableAttrs {
  private StyleableAttrs() {}

  public static final class Styleable {
    public static final int[] StreakDots = R.styleable.StreakDots;

    private Styleable() {}
  }

  public static final class StreakDotsStyleable {
    public static final int[] AlbumHeaderView = R.styleable.AlbumHeaderView;
    public static final int[] Counter = R.styleable.Counter;
    public static final int[] FootballFieldLayout = R.styleable.FootballFieldLayout;

    private StreakDotsStyleable() {}
  }
}
