/*
 * Watches the device's screenshot directory for finished file writes and, for each new file path,
 * records analytics and then tells subscribers. onEvent keeps only CLOSE_WRITE events whose path
 * differs from the last one handled. It then runs sendAnalytics, which takes the content shown on
 * screen, either from the constructor or, on a Day screen, from the RecyclerView's first fully
 * visible item. sendAnalytics posts that content to TimehopService and tracks the screenshot
 * events, and only afterwards is the path pushed to callbackSubject. The timehopService,
 * analyticsManager and statHatClient fields are filled by ScreenshotObserver_MembersInjector and
 * must be set before the first event arrives, since sendAnalytics reads them.
 */
package com.timehop.utilities;

import android.content.Context;
import android.graphics.Rect;
import android.os.FileObserver;
import android.support.v7.widget.RecyclerView;

import com.timehop.R;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.api.MediaTypes;
import com.timehop.data.api.TimehopService;
import com.timehop.data.model.v2.UserContent;
import com.timehop.mixpanel.ScreenshotTakenMixpanelEvent;
import com.timehop.mixpanel.ScreenshotTakenMixpanelEvent.ScreenType;
import com.timehop.rx.EndlessObserver;
import com.timehop.stathat.StatHatClient;
import com.timehop.stathat.StatHatStat;
import com.timehop.ui.adapters.AdapterDelegate;
import com.timehop.ui.adapters.IssueAdapter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class ScreenshotObserver extends FileObserver {

    ScreenType screenType;
    /**
     * Resolved once, when the class loads, so every observer instance watches the same directory.
     */
    private static final String PATH = ScreenshotDirectorySelector.getScreenshotDirectoryForDevice();

    /**
     * Emits each new screenshot path after its analytics have been sent; PublishSubject calls
     * subscribers on the emitting thread, which is FileObserver's event thread, not the main
     * thread.
     */
    PublishSubject<Object> callbackSubject;

    /**
     * Path of the last handled screenshot; it starts null, so the first event always passes the
     * comparison in onEvent.
     */
    String lastTakenPath;
    StatHatClient statHatClient;
    AnalyticsManager analyticsManager;
    RecyclerView recyclerView;
    /**
     * Content reported with the screenshot; sendAnalytics may replace it with the visible Day item
     * or an album's first item, and the replacement stays for later screenshots.
     */
    UserContent userContent;
    TimehopService timehopService;
    DayScrollMetrics dayScrollMetrics;

    public ScreenshotObserver(Context context, ScreenType screenType) {
        // With CLOSE_WRITE as the mask, the watch only reports files closed after writing, so a
        // screenshot is handled once its bytes are written, not when the file is created.
        super(PATH, FileObserver.CLOSE_WRITE);

        this.screenType = screenType;
        callbackSubject = PublishSubject.create();
    }

    public ScreenshotObserver(Context context, ScreenType screenType, UserContent userContent) {
        this(context, screenType);

        this.userContent = userContent;
    }

    /**
     * Only the Day branch of sendAnalytics reads recyclerView and dayScrollMetrics; a Day observer
     * built without them (the oldest day screen, whose list is not an IssueAdapter) skips it.
     */
    public ScreenshotObserver(Context context, ScreenType screenType, RecyclerView recyclerView, DayScrollMetrics dayScrollMetrics) {
        this(context, screenType);

        this.recyclerView = recyclerView;
        this.dayScrollMetrics = dayScrollMetrics;
    }

    private void sendAnalytics() {
        if(screenType == ScreenType.Day && recyclerView != null) {
            // A Day observer given a RecyclerView must hold an IssueAdapter, or this cast throws
            // ClassCastException.
            IssueAdapter adapter = (IssueAdapter) recyclerView.getAdapter();
            AdapterDelegate delegate = adapter.getUserContentAdapter(dayScrollMetrics.getFirstCompletelyVisibleItemPosition());

            // When no delegate sits at that position, the previous userContent is kept.
            if(delegate != null)
                userContent = delegate.getUserContent();

            // Check whether the last item in the adapter is visible
            int lastVisibleItemPosition = dayScrollMetrics.getLastVisibleItemPosition();

            // Example: with 10 items the streak check runs only when position 9 is the last
            // visible one.
            if(lastVisibleItemPosition == adapter.getItemCount() - 1) {
                RecyclerView.ViewHolder lastVisibleItemViewHolder = recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition);

                if (lastVisibleItemViewHolder != null) {
                    Rect rect = new Rect();

                    lastVisibleItemViewHolder.itemView.getLocalVisibleRect(rect);

                    int tarpitHeight = recyclerView.getResources().getDimensionPixelSize(R.dimen.tarpit_height);

                    // getLocalVisibleRect fills rect in the item's own coordinates, so with an 800
                    // px item and a 200 px tarpit the streak event fires once the visible part
                    // reaches down to 600 px; it is sent in addition to the general event below.
                    if(rect.bottom >= lastVisibleItemViewHolder.itemView.getHeight() - tarpitHeight)
                        analyticsManager.trackEvent(ScreenshotTakenMixpanelEvent.builder()
                                .contentType("streak")
                                .screen(screenType.name())
                                .build());
                }
            }
        }

        ScreenshotTakenMixpanelEvent.Builder eventBuilder = ScreenshotTakenMixpanelEvent.builder()
                .screen(screenType.name());


        // local_photo content is neither posted nor given a content type; the general event still
        // goes out with only the screen name.
        if(userContent != null && !"local_photo".equals(userContent.content().type())) {
            if(userContent.content().album() != null) {
                // An album is reported through its first item, and that item's id is the one
                // posted.
                userContent = userContent.content().album().userContents().get(0);
            }

            final String contentId = userContent.content().id();
            Timber.d("Screenshot: userContent.content().type(): %1$s  userContent.content().id(): %2$s",
                    userContent.content().type(),
                    contentId);

            // The post runs on the io scheduler and its result is handled on the main thread;
            // failures are only logged, and only a successful response passes the content id to
            // ScreenshotNotifier.
            timehopService.
                postScreenshot(contentId, RequestBody.create(MediaTypes.JSON, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndlessObserver<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Failed to post screenshot");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ScreenshotNotifier.instance().onNext(contentId);
                        Timber.d("Screenshot: Successfully posted screenshot");
                    }
                });

            eventBuilder.contentType(userContent.content().type());
        }

        // Sent for every screenshot that passes onEvent's filter, whether or not content was
        // found.
        analyticsManager.trackEvent(eventBuilder.build());
        statHatClient.sendStat(StatHatStat.TOOK_SCREENSHOT);

    }


    @Override
    public void stopWatching() {
        ScreenshotNotifier.instance().unsubscribeActive();
        super.stopWatching();
    }

    @Override
    public void onEvent(int event, String path) {
        // Only handle completed writes
        if(path != null && event == FileObserver.CLOSE_WRITE) {
            // Only react when the path differs from the last screenshot
            if(!path.equalsIgnoreCase(lastTakenPath)) {
                // The comparison ignores case and checks only the last path, so a repeated write
                // to the same file is dropped, while paths alternating between two names are each
                // handled.
                lastTakenPath = path;
                sendAnalytics();
                // Subscribers get the path only after sendAnalytics returns; an exception thrown
                // there stops the emission.
                callbackSubject.onNext(path);
            }
        }
    }

    public PublishSubject<Object> getCallbackSubject() {
        return callbackSubject;
    }
}
