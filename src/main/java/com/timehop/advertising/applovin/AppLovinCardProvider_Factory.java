/*
 * Supplies AppLovinCardProvider instances to Dagger: get() asks the stored AdFeatures provider for
 * a value on every call and hands it to newInstance, which runs the constructor, while create is a
 * static wrapper around this factory's constructor.
 */
package com.timehop.advertising.applovin;

import javax.inject.Provider;

import com.timehop.advertising.AdFeatures;

import dagger.internal.Factory;

public final class AppLovinCardProvider_Factory implements Factory<AppLovinCardProvider> {
    private final Provider<AdFeatures> adFeaturesProvider;

    public AppLovinCardProvider_Factory(Provider<AdFeatures> adFeaturesProvider) {
        this.adFeaturesProvider = adFeaturesProvider;
    }

    public static AppLovinCardProvider_Factory create(Provider<AdFeatures> adFeaturesProvider) {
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
