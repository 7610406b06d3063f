package app.share.options;

import ui.card.CardStyle;

import com.timehop.sharing.SharingServices;

public final class SharingPresenterFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<SharingServices> sharingProvider;
    public final javax.inject.Provider<CardStyle> kbRepository;
    public SharingPresenterFactory(javax.inject.Provider<SharingServices> sharingProvider, javax.inject.Provider<CardStyle> kbRepository) {
        this.sharingProvider = sharingProvider;
        this.kbRepository = kbRepository;
    }
    @Override
    public final Object get() {
        return new ShareOptionsViewModel(
                this.sharingProvider.get(),
                this.kbRepository.get());
    }
}
