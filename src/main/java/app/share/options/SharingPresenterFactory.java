package app.share.options;

import app.cards.CardStyle;

import com.timehop.sharing.SharingServices;

public final class SharingPresenterFactory implements qd.c_2 {
    public final Sf.a_2<SharingServices> sharingProvider;
    public final Sf.a_2<CardStyle> kbRepository;
    public SharingPresenterFactory(Sf.a_2<SharingServices> sharingProvider, Sf.a_2<CardStyle> kbRepository) {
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
