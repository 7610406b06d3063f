/*
 * Provides UI-layer singletons: an image loader, a shared stream of day-scroll events, the
 * activity frame factory and the app's Resources. It also declares the screens, views and services
 * that may be members-injected. The image loader takes the Application and an OkHttpClient from
 * elsewhere in the graph, so the module is marked incomplete. Every provider is @Singleton, so
 * each value is created once per object graph and then shared.
 */
package com.timehop.modules;

import android.app.Application;
import android.content.res.Resources;
import android.net.Uri;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.timehop.EventActivity;
import com.timehop.IntroActivity;
import com.timehop.LoginActivity;
import com.timehop.MyDayActivity;
import com.timehop.InteractionsActivity;
import com.timehop.NotificationService;
import com.timehop.PrecacheService;
import com.timehop.SettingsActivity;
import com.timehop.ShareConversationActivity;
import com.timehop.ShareImageActivity;
import com.timehop.VideoActivity;
import com.timehop.ViewPhotosActivity;
import com.timehop.DisconnectServiceActivity;
import com.timehop.WebViewActivity;
import com.timehop.WebViewAuthActivity;
import com.timehop.fragments.intro.IntroGoogleFragment;
import com.timehop.fragments.intro.IntroInstagramFragment;
import com.timehop.fragments.intro.IntroVerifyEmailFragment;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.PicassoIndicators;
import com.timehop.ui.ActivityFrameFactory;
import com.timehop.ui.activity.AboutActivity;
import com.timehop.ui.activity.TeamActivity;
import com.timehop.ui.fragment.DownloadShareDialogFragment;
import com.timehop.ui.fragment.LogoutDialog;
import com.timehop.ui.fragment.SettingsFragment;
import com.timehop.ui.fragment.ShareDestinationDialogFragment;
import com.timehop.ui.fragment.TeamFragment;
import com.timehop.ui.fragment.ThenAndNowFragment;
import com.timehop.ui.fragment.ViewPhotoFragment;
import com.timehop.ui.fragment.intro.IntroConnectServicesFragment;
import com.timehop.ui.viewmodel.AlbumHeaderViewModel;
import com.timehop.ui.viewmodel.ContentSourceViewModel;
import com.timehop.ui.viewmodel.UserContentViewModel;
import com.timehop.ui.views.ContentSourceItemView;
import com.timehop.ui.views.ContentVideoView;
import com.timehop.ui.views.ContentView;
import com.timehop.ui.views.EightyEightShareLayout;
import com.timehop.ui.views.EventView;
import com.timehop.ui.views.IssueHeaderView;
import com.timehop.ui.views.LinkView;
import com.timehop.ui.views.LocationView;
import com.timehop.ui.views.NormalShareLayout;
import com.timehop.ui.views.PhotoAlbumLinearLayout;
import com.timehop.ui.views.PolaroidShareLayout;
import com.timehop.ui.views.QuipView;
import com.timehop.ui.views.ThenAndNowShareLayout;
import com.timehop.utilities.DayScrollHelper;
import com.timehop.utilities.PicassoVideoFrameRequestHandler;
import com.timehop.utilities.Toaster;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * library = true keeps Dagger from reporting a binding here as unused when no class in the injects
 * list consumes it.
 */
@Module(
        library = true,
        injects = {
                InteractionsActivity.class,
                LoginActivity.class,
                MyDayActivity.class,
                WebViewActivity.class,
                DisconnectServiceActivity.class,
                WebViewAuthActivity.class,
                SettingsFragment.class,
                IntroActivity.class,
                IntroVerifyEmailFragment.class,
                IntroInstagramFragment.class,
                IntroConnectServicesFragment.class,
                IntroGoogleFragment.class,
                LogoutDialog.class,
                IssueHeaderView.class,
                QuipView.class,
                ContentSourceItemView.class,
                ViewPhotosActivity.class,
                SettingsActivity.class,
                TeamFragment.class,
                ContentSourceViewModel.class,
                ContentView.class,
                PhotoAlbumLinearLayout.class,
                ContentVideoView.class,
                DayScrollHelper.class,
                AboutActivity.class,
                TeamActivity.class,
                ShareConversationActivity.class,
                ShareImageActivity.class,
                AlbumHeaderViewModel.class,
                LinkView.class,
                LocationView.class,
                UserContentViewModel.class,
                ThenAndNowFragment.class,
                ViewPhotoFragment.class,
                NotificationService.class,
                DownloadShareDialogFragment.class,
                PrecacheService.class,
                EventView.class,
                EventActivity.class,
                ShareDestinationDialogFragment.class,
                VideoActivity.class,
                NormalShareLayout.class,
                ThenAndNowShareLayout.class,
                PolaroidShareLayout.class,
                EightyEightShareLayout.class
        },
        complete = false,
        staticInjections = {
                // Toaster, named here, has no injected statics in this version (takes its Context per
                // call); Dagger 1 refuses a static injection class with none.
                /* Toaster.class */
        }
)
public class UiModule {

    @Provides
    @Singleton
    Picasso providePicasso(Application app, OkHttpClient client, @PicassoIndicators Property<Boolean> indicatorsEnabled) {
        // Images are fetched through the shared OkHttpClient via OkHttpDownloader, and
        // PicassoVideoFrameRequestHandler is registered alongside Picasso's built-in request
        // handlers.
        return new Picasso.Builder(app)
                .indicatorsEnabled(indicatorsEnabled.get())
                .downloader(new OkHttpDownloader(client))
                .addRequestHandler(new PicassoVideoFrameRequestHandler())
                .listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                        // The listener only logs the throwable and the image URI; it neither
                        // rethrows nor retries.
                        Timber.e(e, "Failed to load image: %s", uri);
                    }
                })
                .build();
    }

    @Provides @Singleton
    PublishSubject<DayScrollHelper.ScrollEvent> provideDayScrollSubject() {
        // A PublishSubject delivers to each subscriber only the events emitted after it
        // subscribes, with no replay. As a singleton, it is the one channel shared by everything
        // that injects this type.
        return PublishSubject.create();
    }

    @Provides @Singleton
    ActivityFrameFactory provideActivityFrameFactory() {
        // This returns the shared DEFAULT constant, so the singleton scope adds no extra caching
        // here.
        return ActivityFrameFactory.DEFAULT;
    }

    @Provides @Singleton
    Resources provideResources(Application app) {
        // The Resources are taken from the Application, so this singleton is tied to no Activity
        // and keeps none alive.
        return app.getResources();
    }
}
