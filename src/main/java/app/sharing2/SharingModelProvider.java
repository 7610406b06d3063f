/*
 * Dagger factory that, on every get call, builds a new ShareContentBuilder from the
 * MediaDownloader supplied by the injected provider.
 */
package app.sharing2;

import advertising.MediaDownloader;

import com.timehop.sharing.ShareContentBuilder;

public final class SharingModelProvider implements dagger.internal.Factory<ShareContentBuilder> {
    public final javax.inject.Provider<MediaDownloader> repositoryProvider;

    public SharingModelProvider(javax.inject.Provider<MediaDownloader> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final ShareContentBuilder get() {
        return new ShareContentBuilder(this.repositoryProvider.get());
    }
}
