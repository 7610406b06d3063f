package com.timehop.ui.viewmodels;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;

import androidx.core.content.res.ResourcesCompat;

import app.shared.R;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

import k.a.a_2;

/**
 * Row model for one region in the country spinner dropdown.
 */
public class CountrySpinnerDropdownViewModel {

  public final Context context;
  public final String regionCode;
  public final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
  public final Locale locale;

  // Cache width value
  public static float countryCodeWidth;

  public CountrySpinnerDropdownViewModel(Context context, String regionCode) {
    this.regionCode = regionCode;
    this.context = context;
    // Locale with no language and only the region, so countryName() gives that region's name in
    // the default locale.
    locale = new Locale("", regionCode);
  }

  public String countryCode() {
    return "+" + phoneUtil.getCountryCodeForRegion(regionCode);
  }

  /**
   * We want to vertically align all country code text views in the spinner dropdown. This will
   * compute the width each country code view should be so the text lines up.
   */
  public int countryCodeWidth() {
    // The width is static and computed once per process from the first caller's context; 0 means
    // not yet computed.
    if (countryCodeWidth == 0) {
      Paint p = new Paint();
      try {
        // A missing font is logged and measuring falls back to the paint's default typeface.
        p.setTypeface(ResourcesCompat.getFont(context, R.font.proxima_nova));
      } catch (Resources.NotFoundException ex) {
        a_2.d(ex);
      }
      p.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_small));
      for(String region : phoneUtil.getSupportedRegions()) {
        // Widest "+code" label over all supported regions, so every row gets the same width.
        float width = p.measureText("+" + phoneUtil.getCountryCodeForRegion(region)) + 2; // Add a 2px padding
        if (width > countryCodeWidth) {
          countryCodeWidth = width;
        }
      }
    }
    // Rounded up so the widest label is not clipped, e.g. 41.2 becomes 42.
    return (int) Math.ceil(countryCodeWidth);
  }

  public String countryName() {
    return locale.getDisplayCountry();
  }
}
