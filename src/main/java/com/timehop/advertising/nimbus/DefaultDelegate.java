/*
 * Singleton `v.b_2` delegate that forwards each of its three callbacks to the matching static
 * helper in `w`, passing itself as the first argument.
 */
package com.timehop.advertising.nimbus;

import android.view.ViewGroup;

import com.adsbynimbus.render.v;
import com.adsbynimbus.render.w;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

public final class DefaultDelegate implements v.b_2 {

  public static final DefaultDelegate INSTANCE = new DefaultDelegate();

  /**
   * The private constructor leaves `INSTANCE` as the only object of this class.
   */
  private DefaultDelegate() {}

  @Override
  public void configureAdContainer(ViewGroup container, AdDisplayContainer di) {
    w.a(this, container, di);
  }

  @Override
  public void configureAdRenderingSettings(AdsRenderingSettings sdkRenderingSettings) {
    w.b(this, sdkRenderingSettings);
  }

  @Override
  public ImaSdkSettings settings(ImaSdkFactory sdk) {
    return w.c(this, sdk);
  }
}
