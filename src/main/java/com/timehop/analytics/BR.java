/*
 * Integer ids for data binding's bindable properties, used to say which property changed. Id 0,
 * _all, stands for every property at once. The rest run from 1 to 22 in alphabetical order of
 * name.
 */
package com.timehop.analytics;

public class BR {
  /**
   * InnerBrLookup in DataBinderMapperImpl maps this value back to the string "_all".
   */
  public static final int _all = 0;

  public static final int actionEnabled = 1;

  public static final int actionModel = 2;

  public static final int adapter = 3;

  public static final int alertModel = 4;

  public static final int closeOffset = 5;

  public static final int colorPalette = 6;

  public static final int component = 7;

  public static final int dayModel = 8;

  public static final int isVisible = 9;

  public static final int lightboxOffset = 10;

  public static final int listeners = 11;

  public static final int model = 12;

  public static final int openPaywall = 13;

  public static final int palette = 14;

  public static final int plusThemeColorProvider = 15;

  public static final int rv = 16;

  public static final int shareLayoutModel = 17;

  public static final int shareModel = 18;

  public static final int shareOffset = 19;

  public static final int state = 20;

  public static final int videoPlayer = 21;

  public static final int viewModel = 22;
}
