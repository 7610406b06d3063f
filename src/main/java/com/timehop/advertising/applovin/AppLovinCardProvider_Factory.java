package com.timehop.advertising.applovin;

import Sf.a_2;

import com.timehop.advertising.AdFeatures;

import qd.c_2;

public final class AppLovinCardProvider_Factory implements c_2<AppLovinCardProvider> {
    private final a_2<AdFeatures> adFeaturesProvider;

    public AppLovinCardProvider_Factory(a_2<AdFeatures> adFeaturesProvider) {
        this.adFeaturesProvider = adFeaturesProvider;
    }

    public static AppLovinCardProvider_Factory create(a_2<AdFeatures> adFeaturesProvider) {
        return new AppLovinCardProvider_Factory(adFeaturesProvider);
    }

    public static AppLovinCardProvider newInstance(AdFeatures adFeatures) {
        return new AppLovinCardProvider(adFeatures);
    }

    @Override
    public AppLovinCardProvider get() {
        return newInstance(this.adFeaturesProvider.get());
    }
}
