package app.sharing2;

import advertising.MediaDownloader;

import com.timehop.sharing.ShareContentBuilder;

public final class SharingModelProvider implements qd.c_2 {
    public final Sf.a_2<MediaDownloader> repositoryProvider;

    public SharingModelProvider(Sf.a_2<MediaDownloader> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        ShareContentBuilder shareContentBuilder = new ShareContentBuilder(this.repositoryProvider.get());
        return shareContentBuilder;
    }
}
