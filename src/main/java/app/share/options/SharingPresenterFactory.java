/*
 * A factory that builds a ShareOptionsViewModel from the sharing-services provider and the
 * card-style provider.
 */
package app.share.options;

import ui.card.CardStyle;

import com.timehop.sharing.SharingServices;

public final class SharingPresenterFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<SharingServices> sharingProvider;
    public final javax.inject.Provider<CardStyle> cardStyleProvider;
    public SharingPresenterFactory(javax.inject.Provider<SharingServices> sharingProvider, javax.inject.Provider<CardStyle> cardStyleProvider) {
        this.sharingProvider = sharingProvider;
        this.cardStyleProvider = cardStyleProvider;
    }
    @Override
    public final Object get() {
        // Each call asks both providers again and returns a new view model; nothing is cached
        // here.
        return new ShareOptionsViewModel(
                this.sharingProvider.get(),
                this.cardStyleProvider.get());
    }
}
