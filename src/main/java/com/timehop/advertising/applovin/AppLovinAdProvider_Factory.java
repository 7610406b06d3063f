/*
 * Builds AppLovinAdProvider instances for Dagger dependency injection. The factory keeps two
 * Provider handles and, on every get(), pulls an AdFeatures and a CoroutineScopeProvider from them
 * and passes both to newInstance, which calls the constructor.
 */
package com.timehop.advertising.applovin;

import javax.inject.Provider;

import com.timehop.advertising.AdFeatures;

import dagger.internal.Factory;
import app.coroutines.CoroutineScopeProvider;

public final class AppLovinAdProvider_Factory implements Factory<AppLovinAdProvider> {
    private final Provider<AdFeatures> adFeaturesProvider;
    private final Provider<CoroutineScopeProvider> scopeProvider;

    public AppLovinAdProvider_Factory(Provider<AdFeatures> adFeaturesProvider, Provider<CoroutineScopeProvider> scopeProvider) {
        this.adFeaturesProvider = adFeaturesProvider;
        this.scopeProvider = scopeProvider;
    }

    public static AppLovinAdProvider_Factory create(Provider<AdFeatures> adFeaturesProvider, Provider<CoroutineScopeProvider> scopeProvider) {
        return new AppLovinAdProvider_Factory(adFeaturesProvider, scopeProvider);
    }

    public static AppLovinAdProvider newInstance(AdFeatures adFeatures, CoroutineScopeProvider scopeProvider) {
        return new AppLovinAdProvider(adFeatures, scopeProvider);
    }

    @Override
    public AppLovinAdProvider get() {
        // The providers are queried here rather than in the constructor, so dependencies are
        // resolved at call time; the argument order must match the AppLovinAdProvider constructor.
        return newInstance(this.adFeaturesProvider.get(), this.scopeProvider.get());
    }
}
