/*
 * Formats one row of a country dropdown: the calling code from libphonenumber, a localized country
 * name from a Locale built on the region code, and a column width shared by every instance.
 */
package com.timehop.ui.viewmodel;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.timehop.R;

import java.util.Locale;

public class CountrySpinnerDropdownViewModel {
  private static final PhoneNumberUtil PHONE_UTIL = PhoneNumberUtil.getInstance();
  /**
   * Static cache of the widest "+code" label across all supported regions, in pixels including 2
   * of padding; zero means not yet measured.
   */
  private static float countryCodeWidth;

  private final Resources resources;
  private final String regionCode;
  private final Locale locale;

  public CountrySpinnerDropdownViewModel(Resources resources, String regionCode) {
    this.regionCode = regionCode;
    this.resources = resources;
    locale = new Locale("", regionCode);
  }

  /**
   * The first call loads the font from assets, sizes it to text_small, and keeps the largest width
   * of "+" plus each region's code plus 2; later calls reuse the cached value. The result is
   * rounded up, so 41.3 becomes 42.
   */
  public int countryCodeWidth() {
    if (countryCodeWidth == 0) {
      Paint paint = new Paint();
      paint.setTypeface(Typeface.createFromAsset(resources.getAssets(), resources.getString(R.string.font_proxi)));
      paint.setTextSize(resources.getDimensionPixelSize(R.dimen.text_small));
      for (String pattern : PHONE_UTIL.getSupportedRegions()) {
        final String code = "+" + String.valueOf(PHONE_UTIL.getCountryCodeForRegion(pattern));
        final float contentSize = 2 + paint.measureText(code);
        if (contentSize > countryCodeWidth) {
          countryCodeWidth = contentSize;
        }
      }
    }
    return (int) Math.ceil(countryCodeWidth);
  }

  public String countryCode() {
    // libphonenumber returns 0 for a region it does not know, giving "+0".
    return "+" + PHONE_UTIL.getCountryCodeForRegion(regionCode);
  }

  public String countryName() {
    // The name is given in the device's default language, so "DE" gives "Germany" on an English
    // device.
    return locale.getDisplayCountry();
  }
}
