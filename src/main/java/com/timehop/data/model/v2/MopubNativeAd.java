/*
 * Abstract Parcelable wrapper around a MoPub native ad, implemented by AutoParcel_MopubNativeAd.
 * The public Builder exposes only nativeAd and build, so builder(source) copies every other field
 * from the source and lets callers swap just the ad.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.mopub.nativeads.NativeAd;
import com.timehop.data.model.AutoGson;

import java.util.List;

@AutoGson(AutoParcel_MopubNativeAd.class)
public abstract class MopubNativeAd implements Parcelable {
  @Nullable public abstract NativeAd nativeAd();

  public abstract String adUnitIdentifier();
  public abstract int sectionPosition();
  public abstract String sponsorshipText();
  public abstract String keywords();
  public abstract List<String> desiredAssets();

  public interface Builder {
    Builder nativeAd(@Nullable NativeAd nativeAd);

    MopubNativeAd build();
  }

  public static Builder builder(MopubNativeAd mopubNativeAd) {
    return new AutoParcel_MopubNativeAd.Builder(mopubNativeAd);
  }
}
