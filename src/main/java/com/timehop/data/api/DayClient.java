/*
 * Loads the user's day content, either from a local cache or from the Timehop service, and
 * delivers it to an observer the caller supplies. On the network path the response is first
 * processed: conversations without content are dropped, local photos and videos are merged in
 * unless already present, empty days get placeholders, two preference flags are cleared and the
 * result is cached. A failed request either signs the user out on HTTP 401 or reports a
 * time-travel failure. All collaborators arrive through the injected constructor and are held in
 * final fields.
 */
package com.timehop.data.api;

import android.app.Application;

import com.squareup.otto.Bus;
import com.timehop.cache.DayCacheHelper;
import com.timehop.data.DayHash;
import com.timehop.data.MediaStoreImage;
import com.timehop.data.MediaStoreVideo;
import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.model.DayResponse;
import com.timehop.data.model.TimehopDay;
import com.timehop.data.model.conversation.ContainerConversation;
import com.timehop.data.model.conversation.Conversation;
import com.timehop.data.model.conversation.type.EmptyContent;
import com.timehop.data.model.conversation.type.LocalPhoto;
import com.timehop.data.model.conversation.type.LocalVideo;
import com.timehop.data.otto.event.AuthFailureEvent;
import com.timehop.data.otto.event.TimeTravelFailedEvent;
import com.timehop.data.preferences.Property;
import com.timehop.data.preferences.annotations.CohortMajor;
import com.timehop.data.preferences.annotations.ServiceConnectionChanged;
import com.timehop.data.preferences.annotations.SettingsChanged;
import com.timehop.mixpanel.TimeTravelFailedMixpanelEvent;
import com.timehop.mixpanel.VideoInDayMixpanelEvent;
import com.timehop.mixpanel.VideoType;
import com.timehop.rx.EndlessObserver;
import com.timehop.utilities.MediaStoreReader;
import com.timehop.utilities.SessionHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.joda.time.DateTime;
import org.joda.time.Days;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * API client for loading a user's timestamps and daily content
 */
public class DayClient {

    private final Application mApp;
    private final MediaStoreReader mMediaStoreReader;
    private final DayCacheHelper mCacheHelper;
    private final TimehopLegacyService mTimehopService;
    private final String mCohortMajor;
    private final Property<Boolean> mServiceConnectionChangedPref;
    private final Property<Boolean> mSettingsChangedPref;
    private final ServiceDataSource mServiceDataSource;
    private final Bus mBus;
    private final SessionHelper mSessionHelper;
    /**
     * Queried on every network fetch, so each request carries the current day hash.
     */
    private final Provider<Integer> mDayHashProvider;

    @Inject
    public DayClient(Application app,
                     MediaStoreReader mediaStoreReader,
                     DayCacheHelper cacheHelper,
                     TimehopLegacyService timehopService,
                     @CohortMajor String cohortMajor,
                     @ServiceConnectionChanged Property<Boolean> serviceConnectionChangedPref,
                     @SettingsChanged Property<Boolean> settingsChangedPref,
                     ServiceDataSource serviceDataSource,
                     Bus bus,
                     SessionHelper sessionHelper,
                     @DayHash Provider<Integer> dayHashProvider) {
        mApp = app;
        mMediaStoreReader = mediaStoreReader;
        mTimehopService = timehopService;
        mCacheHelper = cacheHelper;
        mCohortMajor = cohortMajor;
        mServiceConnectionChangedPref = serviceConnectionChangedPref;
        mSettingsChangedPref = settingsChangedPref;
        mBus = bus;
        mServiceDataSource = serviceDataSource;
        mSessionHelper = sessionHelper;
        mDayHashProvider = dayHashProvider;
    }

    /**
     * Returns a subscription for fetching the current day information. If there is a valid cache, that will be
     * pushed through, otherwise, a network request will be initiated to fetch new days from the server.
     */
    public Subscription subscribeToDay(Observer<DayResponse> observer,
                                       Scheduler subscribeScheduler,
                                       Scheduler observeScheduler) {
        Subscription subscription;

        // if we have a valid cache, attempt to read it
        if (mCacheHelper.isValid()) {
            Timber.v("Loading day from cache");
            // The cached response is delivered as read, without the filtering or local additions
            // of the network path; it is read on subscribeScheduler, delivered on
            // observeScheduler, and the stream completes after that one item.
            subscription = Observable.create(new Observable.OnSubscribe<DayResponse>() {
                @Override
                public void call(Subscriber<? super DayResponse> subscriber) {
                    subscriber.onNext(mCacheHelper.read());
                    subscriber.onCompleted();
                }
            }).subscribeOn(subscribeScheduler)
              .observeOn(observeScheduler)
              .subscribe(observer);

        // otherwise, fetch day from server
        } else {
            Timber.v("Loading new day from Timehop servers");

            // The subject fans the single network result out to two subscribers: the internal
            // processor below and the caller's observer.
            final PublishSubject<DayResponse> publishSubject = PublishSubject.create();

            // Subscribed before the caller's observer, so the subject hands each response to this
            // processor first, and the caller then receives the same DayResponse object already
            // filtered and extended.
            publishSubject.subscribe(new EndlessObserver<DayResponse>() {
                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "Failed to load day");

                    // If we get a 401, we know that the user was signed out
                    try {
                        // Rethrowing lets the catch clauses sort the error by type: a
                        // RetrofitError with a 401 response signs the user out, while any other
                        // RetrofitError or any other throwable is reported as a time-travel
                        // failure.
                        throw e;
                    } catch (RetrofitError retrofitError) {
                        // getResponse is null for errors that produced no HTTP response, such as
                        // network failures, so those fall to the else branch.
                        if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                            Timber.e(retrofitError, "Received HTTP 401 when requesting day, forcing sign-out");
                            mSessionHelper.signOut();

                            if (mBus != null) {
                                mBus.post(new AuthFailureEvent());
                            }
                        } else {
                            onTimeTravelFailed();
                        }
                    } catch (Throwable throwable) {
                        onTimeTravelFailed();
                    }
                }

                @Override
                public void onNext(DayResponse dayResponse) {
                    // reset our preferences
                    mServiceConnectionChangedPref.set(false);
                    mSettingsChangedPref.set(false);

                    // Filtering must run first, because it fills the timestamps list that the
                    // local-media steps check to skip duplicates.
                    filterConversations(dayResponse);
                    addLocalConversationsToDay(dayResponse);

                    // write updated cache
                    mCacheHelper.writeAsync(dayResponse);
                }
            });

            // we'll return the subscription of the observer that the caller gave us
            subscription = publishSubject.subscribe(observer);

            // Subscribing the subject is what starts the request; both subscribers were attached
            // beforehand, so neither misses the result.
            mTimehopService.getDay(String.valueOf(mDayHashProvider.get()))
                           .subscribeOn(subscribeScheduler)
                           .observeOn(observeScheduler)
                           .subscribe(publishSubject);
        }

        return subscription;
    }

    /**
     * The bus event is posted on every failure when a bus is present, while the Mixpanel event is
     * tracked only when the cohort major value is "0".
     */
    private void onTimeTravelFailed() {
        final boolean shouldTrackTimeTravelFailed = mCohortMajor.equals("0");
        if (mBus != null) {
            mBus.post(new TimeTravelFailedEvent());
        }

        if (shouldTrackTimeTravelFailed) {
            new TimeTravelFailedMixpanelEvent().track();
        }
    }

    /**
     * Ensure each day contains only conversations with content and add the conversation content timestamps to
     * the list of all timestamps for this response
     */
    private void filterConversations(DayResponse dayResponse) {
        // Each day's list is rebuilt rather than edited in place, keeping only conversations with
        // non-null content; each kept content date is appended to the response's timestamps,
        // duplicates included.
        for (TimehopDay day : dayResponse.getDays()) {
            List<Conversation> conversations = new ArrayList<>();
            for (Conversation conversation : day.getConversations()) {
                if (conversation.getContent() != null) {
                    conversations.add(conversation);
                    dayResponse.getTimestamps().add(conversation.getContent().getContentDate());
                }
            }
            day.setConversations(conversations);
        }
    }

    /**
     * Placeholders are added after the local media, so a day filled only by local photos or videos
     * gets none; the placeholder step runs whether or not local_photos is connected.
     */
    private void addLocalConversationsToDay(DayResponse dayResponse) {
        // add local content
        if (mServiceDataSource.isConnected("local_photos")) {
            addLocalPhotosToDay(dayResponse);
            // Videos are added only under the same local_photos connection check as photos.
            addLocalVideosToDay(dayResponse);
        }

        // add empty placeholders to days with no content
        addEmptyPlaceholdersToDay(dayResponse);
    }

    private void addLocalPhotosToDay(DayResponse dayResponse) {
        List<MediaStoreImage> mediaStoreImages = mMediaStoreReader.getPhotosForDay(dayResponse);

        for (MediaStoreImage mediaStoreImage : mediaStoreImages) {

            // Divided by 1000 to compare in seconds, like the timestamps list: 1400000000123
            // becomes 1400000000.
            final long imageTimestamp = mediaStoreImage.getDateTaken() / 1000L;

            // A photo is skipped when some server content has exactly that second as its content
            // date; photos added here are not put into the timestamps list themselves.
            if (!dayResponse.getTimestamps().contains(imageTimestamp)) {
                LocalPhoto localPhoto = new LocalPhoto(mediaStoreImage);
                ContainerConversation containerConversation = new ContainerConversation(localPhoto);

                for (TimehopDay timehopDay : dayResponse.getDays()) {
                    final DateTime dayStart = new DateTime(timehopDay.getDayStart() * 1000L);
                    // DateTime takes milliseconds, hence the multiplications; Days.daysBetween
                    // counts whole days and truncates toward zero, so 0 means the content lies
                    // less than 24 hours after or before dayStart.
                    final DateTime contentDate = new DateTime(localPhoto.getContentDate() * 1000L);

                    // we only want photos on this exact day
                    if (Days.daysBetween(dayStart, contentDate).getDays() == 0) {
                        timehopDay.getConversations().add(containerConversation);
                        // Stops at the first matching day, so a photo is added to at most one day.
                        break;
                    }
                }
            }
        }
    }

    private void addLocalVideosToDay(DayResponse dayResponse) {
        List<MediaStoreVideo> videos = mMediaStoreReader.getVideosForDay(dayResponse);

        // Tracked once per load whenever any video was found, even if every video is later skipped
        // as a duplicate.
        if (videos.size() > 0) {
            new VideoInDayMixpanelEvent(VideoType.local_video).track();
        }

        for (MediaStoreVideo video : videos) {

            // Same seconds conversion and duplicate check as for photos.
            final long videoTimestamp = video.getDateTaken() / 1000L;

            if (!dayResponse.getTimestamps().contains(videoTimestamp)) {
                LocalVideo localVideo = new LocalVideo(video);
                ContainerConversation localVideoConversation = new ContainerConversation(localVideo);

                for (TimehopDay timehopDay : dayResponse.getDays()) {
                    final DateTime dayStart = new DateTime(timehopDay.getDayStart() * 1000L);
                    final DateTime contentDate = new DateTime(localVideo.getContentDate() * 1000L);

                    // We only want videos on this exact day
                    if (Days.daysBetween(dayStart, contentDate).getDays() == 0) {
                        timehopDay.getConversations().add(localVideoConversation);
                        // As with photos, a video goes only into the first matching day.
                        break;
                    }
                }
            }
        }
    }

    private void addEmptyPlaceholdersToDay(DayResponse dayResponse) {
        for (TimehopDay timehopDay : dayResponse.getDays()) {
            // A day gets a placeholder only when it has no conversations after filtering and local
            // additions and getYears() is at most 4, so a day with getYears() of 5 stays empty.
            if (timehopDay.getConversations().isEmpty() && timehopDay.getYears() <= 4) {
                ContainerConversation emptyConversation = new ContainerConversation(new EmptyContent(mApp, timehopDay));
                timehopDay.getConversations().add(emptyConversation);
            }
        }
    }
}
