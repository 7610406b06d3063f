/*
 * Builds a new SharePresenter on every get call. It reads one value from each of eight held
 * providers and passes them to the constructor in a fixed order. The field names do not always
 * match the types they supply, so the constructor call is the guide to which provider fills which
 * argument.
 */
package app.sharing2;

import com.timehop.analytics.ActionTracker;
import com.timehop.sharing.ShareContentBuilder;
import com.timehop.sharing.SharePresenter;

import app.component.data.FeatureFlagRepository;
import data.ShareRepository;
import app.features.AppFeatures;
import app.features.SubscriptionCoordinator;

public final class SharingServiceFactory implements qd.c_2 {
    /**
     * Supplies the FeatureFlagRepository, the fifth SharePresenter argument.
     */
    public final Sf.a_2<FeatureFlagRepository> analyticsProvider;
    /**
     * Supplies the SubscriptionCoordinator, the last SharePresenter argument.
     */
    public final Sf.a_2<SubscriptionCoordinator> captionFactoryProvider;
    public final qd.e_2 moduleProvider;
    /**
     * A concrete SharingModelProvider, whose ShareContentBuilder result is cast in get.
     */
    public final SharingModelProvider sharingManagerProvider;
    public final Sf.a_2<j.h_2> sharingConfigProvider;
    public final Sf.a_2<ShareRepository> sharingRepositoryProvider;
    /**
     * Supplies the AppFeatures argument.
     */
    public final Sf.a_2<AppFeatures> sharingSettingsProvider;
    public final Sf.a_2<Rf.a_2<hc.a_2>> trackerProvider;

    public SharingServiceFactory(qd.e_2 moduleProvider, Sf.a_2<Rf.a_2<hc.a_2>> trackerProvider, Sf.a_2<j.h_2> sharingConfigProvider, Sf.a_2<ShareRepository> sharingRepositoryProvider, Sf.a_2<FeatureFlagRepository> analyticsProvider, SharingModelProvider sharingModelProvider, Sf.a_2<AppFeatures> sharingSettingsProvider, Sf.a_2<SubscriptionCoordinator> captionFactoryProvider) {
        this.moduleProvider = moduleProvider;
        this.trackerProvider = trackerProvider;
        this.sharingConfigProvider = sharingConfigProvider;
        this.sharingRepositoryProvider = sharingRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.sharingManagerProvider = sharingModelProvider;
        this.sharingSettingsProvider = sharingSettingsProvider;
        this.captionFactoryProvider = captionFactoryProvider;
    }

    @Override
    public final Object get() {
        // This result is cast to ActionTracker, so a provider of another type fails here with a
        // ClassCastException.
        Object tracker = this.moduleProvider.get();
        // The argument order must match the SharePresenter constructor; the get calls run left to
        // right, after moduleProvider's.
        return new SharePresenter((ActionTracker) tracker, this.trackerProvider.get(), this.sharingConfigProvider.get(), this.sharingRepositoryProvider.get(), this.analyticsProvider.get(), (ShareContentBuilder) this.sharingManagerProvider.get(), this.sharingSettingsProvider.get(), this.captionFactoryProvider.get());
    }
}
