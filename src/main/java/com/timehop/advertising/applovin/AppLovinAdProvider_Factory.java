package com.timehop.advertising.applovin;

import Sf.a_2;

import com.timehop.advertising.AdFeatures;

import qd.c_2;
import vb.CoroutineScopeProvider;

public final class AppLovinAdProvider_Factory implements c_2<AppLovinAdProvider> {
    private final a_2<AdFeatures> adFeaturesProvider;
    private final a_2<CoroutineScopeProvider> scopeProvider;

    public AppLovinAdProvider_Factory(a_2<AdFeatures> adFeaturesProvider, a_2<CoroutineScopeProvider> scopeProvider) {
        this.adFeaturesProvider = adFeaturesProvider;
        this.scopeProvider = scopeProvider;
    }

    public static AppLovinAdProvider_Factory create(a_2<AdFeatures> adFeaturesProvider, a_2<CoroutineScopeProvider> scopeProvider) {
        return new AppLovinAdProvider_Factory(adFeaturesProvider, scopeProvider);
    }

    public static AppLovinAdProvider newInstance(AdFeatures adFeatures, CoroutineScopeProvider scopeProvider) {
        return new AppLovinAdProvider(adFeatures, scopeProvider);
    }

    @Override
    public AppLovinAdProvider get() {
        return newInstance(this.adFeaturesProvider.get(), this.scopeProvider.get());
    }
}
