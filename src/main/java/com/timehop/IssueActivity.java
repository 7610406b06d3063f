/*
 * Shows the user's daily issue as a list with sticky year headers under a collapsing app bar, and
 * handles loading, errors, retries, in-app alerts and a periodic alert refresh. onCreate wires up
 * the list, decorations and listeners, then calls loadIssue(0). Each load fetches the issue
 * through IssueService and builds an AlertPresenter for it. onIssueLoaded then prefetches images,
 * requests an alert and binds the issue. A failed load switches the header to an error state and
 * rebinds the reload button to retry with a growing delay. The lifecycle methods start and stop
 * the token tracker, screenshot observer, session tracker and a 60-second alert timer, which only
 * runs once an AlertPresenter exists.
 */
package com.timehop;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.timehop.analytics.abepanel.AbepanelEvent;
import com.timehop.mixpanel.TimeTravelFailedMixpanelEvent;
import com.timehop.data.AssetManager;
import com.timehop.data.ContentSourceConnector;
import com.timehop.data.ConversationTracker;
import com.timehop.data.SessionTracker;
import com.timehop.data.api.ApiClient;
import com.timehop.data.api.AppOpenTracker;
import com.timehop.data.api.FeatureFlagService;
import com.timehop.data.api.IssueService;
import com.timehop.data.api.TimehopService;
import com.timehop.data.model.story.FaceImage;
import com.timehop.data.model.v2.Alert;
import com.timehop.data.model.v2.Footer;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.preferences.Property;
import com.timehop.databinding.ActivityIssueBinding;
import com.timehop.databinding.DialogAppAlertBinding;
import com.timehop.mixpanel.ScreenshotTakenMixpanelEvent;
import com.timehop.rx.AppSchedulers;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stathat.StatHatClient;
import com.timehop.stathat.StatHatStat;
import com.timehop.ui.activity.base.BaseActivity;
import com.timehop.ui.adapters.IssueAdapter;
import com.timehop.ui.fragment.ConversationDetailFragment;
import com.timehop.ui.eventhandler.AlertDialogEventHandler;
import com.timehop.ui.viewmodel.AlertDialogViewModel;
import com.timehop.ui.viewmodel.YearHeaderViewModel;
import com.timehop.util.ActivityUtils;
import com.timehop.util.AlertPresenter;
import com.timehop.util.AuthManager;
import com.timehop.utilities.DayScrollHelper;
import com.timehop.utilities.ScreenshotObserver;
import com.timehop.utilities.TimehopAnimations;

import io.branch.referral.Branch;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class IssueActivity extends BaseActivity {

  /**
   * Stores the first_launch flag as an extra on an intent that targets this activity.
   */
  public static Intent newIntent(Context context, boolean firstLaunch) {
    Intent intent = new Intent(context, IssueActivity.class);
    intent.putExtra("first_launch", firstLaunch);
    return intent;
  }

  /**
   * Wraps newIntent(context, false) with ACTION_VIEW and a serializable stat; onStart sends that
   * stat once and then strips it from the intent.
   */
  public static Intent newStatIntent(Context context, StatHatStat stat) {
    Intent intent = IssueActivity.newIntent(context, false);
    intent.setAction(Intent.ACTION_VIEW);
    intent.putExtra("stat", stat);
    return intent;
  }

  /**
   * Holds the current issue; created in onCreate and filled by onIssueReceived through setIssue.
   */
  public IssueAdapter issueAdapter;

  @Inject IssueService issueService;
  @Inject TimehopService timehopService;
  @Inject AssetManager frameRepository;
  @Inject StatHatClient statHatTracker;
  @Inject Picasso picasso;
  @Inject SessionTracker sessionTracker;
  @Inject ApiClient facebookTokenUpdater;
  @Inject Branch branch;
  @Inject Property<String> currentUserIdStore;
  @Inject AuthManager authManager;
  @Inject ConnectivityManager connectivityManager;
  @Inject ConversationTracker conversationTracker;
  @Inject FeatureFlagService featureFlags;
  @Inject AppOpenTracker appOpenTracker;
  @Inject ContentSourceConnector contentSourceConnector;
  ScreenshotObserver screenshotObserver;

  /**
   * Shared 60-second tick stream, created lazily by startRefreshTimer and kept across resumes;
   * refreshSubscription is the activity's single subscription to it.
   */
  Observable<?> refreshTimer;
  Runnable refreshRunnable;
  /**
   * Each emission while started reloads the issue from scratch and scrolls to the top, through
   * onIssueRefresh.
   */
  @Inject protected PublishSubject<Void> refreshSubject;
  Subscription refreshSubscription;

  /**
   * Wall-clock time of the latest loadIssue call, used by onIssueReceived to report how long the
   * issue took to arrive.
   */
  long requestStartMillis;

  /**
   * Rebuilt for each issue emitted by getIssue; while it is null the refresh timer is not started.
   */
  private AlertPresenter alertPresenter;

  LinearLayoutManager layoutManager;
  DayScrollHelper itemDecoration;
  StickyRecyclerHeadersDecoration headerDecoration;
  RecyclerView recyclerView;
  /**
   * True from a failed load until the next loadIssue; it keeps the status bar in the error colour
   * and tells loadIssue to animate the header back.
   */
  private boolean showingError;

  ActivityIssueBinding binding;

  AccessTokenTracker accessTokenTracker;

  @Override protected void onCreate(Bundle savedInstanceState) {
    setTheme(R.style.Timehop);

    super.onCreate(savedInstanceState);
    // Without an injection component none of the setup runs, so the views, adapter and first load
    // are all skipped.
    if (component != null) {
      component.inject(this);
      eventSubject = PublishSubject.create();

      binding = ActivityIssueBinding.inflate(getLayoutInflater(), getContentContainer(), true);
      recyclerView = binding.recyclerView;

      // Routes the launch intent through onNewIntent, which only stores it with setIntent.
      onNewIntent(getIntent());

      issueAdapter = new IssueAdapter(
          component,
          this, this, analytics, session, featureFlags);
      itemDecoration = new DayScrollHelper(recyclerView);

      screenshotObserver = new ScreenshotObserver(this, ScreenshotTakenMixpanelEvent.ScreenType.Day, recyclerView, itemDecoration);
      getActivityComponent().inject(screenshotObserver);
      observers.register(screenshotObserver);
      layoutManager = new LinearLayoutManager(this);
      recyclerView.setAdapter(issueAdapter);
      recyclerView.addOnScrollListener(itemDecoration);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setHasFixedSize(true);

      headerDecoration = new StickyRecyclerHeadersDecoration(issueAdapter);

      // The sticky header decoration caches its headers, so they are invalidated whenever the
      // adapter reports a full data change.
      issueAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() {
          headerDecoration.invalidateHeaders();
        }
      });
      recyclerView.addItemDecoration(headerDecoration);

      setupListeners();
      setupRefresh();

      // Asset download is sized to the screen width in pixels.
      frameRepository.fetchAssetsInBackground(getResources().getDisplayMetrics().widthPixels);

      binding.appBar.setExpanded(true);

      // The first load has no delay; retries pass their backoff delay in seconds.
      loadIssue(0);
    }
  }

  private void setupListeners() {
    binding.appBar.addOnOffsetChangedListener(this::updateHeaderOnOffset);

    binding.settingsButton.setOnClickListener(this::openSettings);
    binding.reloadButton.setOnClickListener(this::onRetryClick);
  }

  /**
   * Fades and shrinks the header as the app bar collapses. percentCollapsed is the absolute offset
   * divided by the scroll range: with a range of 200 and an offset of -40 it is 0.2, so alpha
   * becomes 0.8 and scale becomes 1 - 0.3 = 0.7. From 0.4 upward the header is simply made
   * transparent, and the scale is floored at 0.
   */
  void updateHeaderOnOffset(AppBarLayout appBarLayout, int verticalOffset) {
    int totalHeight = appBarLayout.getTotalScrollRange();
    float percentCollapsed = Math.abs(verticalOffset) / (float) totalHeight;

    if (percentCollapsed >= 0.4f) {
      binding.headerContent.setAlpha(0.0f);
    } else {
      float scale = Math.max(1 - (percentCollapsed * 1.5f), 0);
      binding.headerContent.setAlpha(1 - percentCollapsed);
      binding.headerContent.setScaleX(scale);
      binding.headerContent.setScaleY(scale);
    }

    // Only update statusbar color if on L
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (percentCollapsed >= 1.0f) { // Fully collapsed, update status bar color
        // Once fully collapsed, the status bar takes the colour of the year header of the first
        // visible row. A header id of -1 means that row has none, and the colour is then left as
        // it is.
        int dayOffset = layoutManager.getChildCount();
        if (dayOffset > 0) {
          long timestamp = issueAdapter.getHeaderId(
                  layoutManager.getPosition(
                          layoutManager.getChildAt(0)));
          if (timestamp != -1) {
            int dayColor = YearHeaderViewModel.getStatusBarColorForIndex(this, (int) timestamp);
            if (dayColor != getWindow().getStatusBarColor()) {
              getWindow().setStatusBarColor(dayColor);
            }
          }
        }
      } else {
        // While not fully collapsed, the error colour wins after a failed load; otherwise the
        // default colour is restored, and it is written only when it differs.
        int defaultColor = ContextCompat.getColor(this, R.color.hop_rubber_duck_retro);
        if (showingError) {
          getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.hop_melon));
        } else if (defaultColor != getWindow().getStatusBarColor()) {
          getWindow().setStatusBarColor(defaultColor);
        }
      }
    }
  }

  void openSettings(View view) {
    startActivity(SettingsActivity.newIntent(this));
  }

  /**
   * Default reload action; onLoadError replaces this listener with a backoff retry after each
   * failure.
   */
  void onRetryClick(View view) {
    loadIssue(0);
  }

  /**
   * A swipe does not reload anything: the listener only schedules stopRefreshing one second later.
   */
  private void setupRefresh() {
    refreshRunnable = this::stopRefreshing;
    binding.swipeRefresh.setOnRefreshListener(this::scheduleRefreshStop);

    TypedArray typedArray = getTheme().obtainStyledAttributes(new int[] {
        android.R.attr.actionBarSize
    });
    int headerSize = (int) typedArray.getDimension(0, 0);
    typedArray.recycle();
    // The spinner starts where the header ends: offset is header_size minus the theme's action bar
    // height, and the spinner travels 1.5 action bar heights further. For a 200 px header and a 56
    // px bar it starts at 144 px and ends at 84 + 144 = 228 px.
    int offset = getResources().getDimensionPixelSize(R.dimen.header_size) - headerSize;

    binding.swipeRefresh.setProgressViewOffset(true, offset, (int) (headerSize * 1.5f) + offset);
  }

  void stopRefreshing() {
    binding.swipeRefresh.setRefreshing(false);
  }

  /**
   * Posts the same Runnable every time, so onPause can cancel a pending stop with removeCallbacks.
   */
  void scheduleRefreshStop() {
    binding.swipeRefresh.postDelayed(refreshRunnable, 1000);
  }

  /**
   * Replacing the stored intent lets a later onStart read the stat extra from the newest intent
   * rather than the launch intent.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
  }

  @Override protected void onStart() {
    super.onStart();

    // A stat extra comes from a tapped notification built with newStatIntent and is reported to
    // StatHat.
    if (getIntent().hasExtra("stat")) {
      StatHatStat stat = (StatHatStat) getIntent().getSerializableExtra("stat");
      statHatTracker.sendStat(stat);

      // Make sure we never handle the stat again
      getIntent().removeExtra("stat");
    }

    branch.initSession();

    // Each start subscribes to refreshSubject again; errors go to the shared error handler.
    Subscription pushSubscription =
        refreshSubject.subscribe(this::onIssueRefresh, AppSchedulers.errorHandler());

    subscriptions.add(pushSubscription);
    sessionTracker.start();
  }

  /**
   * Ignored when there is no session; otherwise reloads with no delay and jumps the list back to
   * the first row.
   */
  void onIssueRefresh(Void v) {
    if (session != null) {
      loadIssue(0);
      recyclerView.getLayoutManager().scrollToPosition(0);
    }
  }

  @Override protected void onResume() {
    super.onResume();

    // A fresh tracker is created on every resume and stopped in onPause. When the current token
    // belongs to a user other than the stored current user id, the token is sent through
    // updateFacebookToken. The options menu is invalidated on any change, including a null token.
    accessTokenTracker = new AccessTokenTracker() {
      @Override protected void onCurrentAccessTokenChanged(
              AccessToken oldAccessToken,
              AccessToken currentAccessToken) {
        if (currentAccessToken != null
                && !currentAccessToken.getUserId().equals(currentUserIdStore.get())) {
          facebookTokenUpdater.updateFacebookToken(currentAccessToken);
        }
        invalidateOptionsMenu();
      }
    };

    // Asks the SDK to refresh the token, and a changed token reaches the tracker above.
    AccessToken.refreshCurrentAccessTokenAsync();

    screenshotObserver.startWatching();

    // Feature flags are refreshed on each resume; the result is ignored and errors go to the
    // shared handler.
    featureFlags.refresh()
            .subscribe(Actions.empty(), AppSchedulers.errorHandler());

    // Re-subscribes the alert timer after onPause detached it; the timer stays off until an issue
    // has built an AlertPresenter.
    startRefreshTimer();
  }

  @Override
  protected void syncConversation() {
    super.syncConversation();

    // The conversation prompt is shown only when the tracker allows it, after the base sync has
    // run.
    if (conversationTracker.shouldShow()) {
      conversationTracker.show(getSupportFragmentManager());
    }
  }

  /** The day's list, which the video rows watch to play and pause as they scroll. */
  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open conversation detail with its animation; only when none is shown
    // does the activity handle back normally.
    ConversationDetailFragment fragment =
            (ConversationDetailFragment) getSupportFragmentManager().findFragmentByTag("ConversationDetailFragment");
    if (fragment != null && conversationDetailShown) {
      fragment
              .getDetailView()
              .animateClose();
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void onPause() {
    super.onPause();

    // Guarded because onCreate skips setup when the component is null. Clearing the spinner and
    // removing the pending stop keeps a delayed stopRefreshing from running while paused.
    if (refreshRunnable != null && binding != null) {
      binding.swipeRefresh.setRefreshing(false);
      binding.swipeRefresh.removeCallbacks(refreshRunnable);
    }

    // Detaches the timer subscription; startRefreshTimer checks for null or unsubscribed before
    // making a new one on resume.
    subscriptions.remove(refreshSubscription);
    accessTokenTracker.stopTracking();
    screenshotObserver.stopWatching();
  }

  @Override protected void onStop() {
    super.onStop();
    sessionTracker.stop();
  }

  @Override protected void onDestroy() {
    // Runs only when the activity is really finishing. showPrompt runs from doOnCompleted of an
    // empty Observable subscribed on the io scheduler, with its results and errors ignored, and
    // pending analytics are flushed.
    if (isFinishing()) {
      Observable.empty().subscribeOn(Schedulers.io()).doOnCompleted(this::showPrompt).subscribe(
          Actions.empty(),
          Actions.empty());
      if (analytics != null) {
        analytics.flush();
      }
    }

    // The presenter exists only after an issue has arrived, so its view is destroyed only in that
    // case.
    if (alertPresenter != null) {
      alertPresenter.view.destroy();
    }

    super.onDestroy();
  }

  void showPrompt() {
    ActivityUtils.onActivityFinished(this);
  }

  /**
   * Fetches today's issue after delay seconds. A random loading message is picked on every call.
   * The full loading screen and hidden header appear only when no issue is cached for this user,
   * so a reload of a cached issue keeps the list visible. If an error is showing, the header first
   * animates back to normal.
   */
  public void loadIssue(final int delay) {
    String[] loadMessages = getResources().getStringArray(R.array.loading_messages);
    Random random = new Random();
    int randomIndex = random.nextInt(loadMessages.length);
    binding.loading.message.setText(loadMessages[randomIndex]);

    if (!issueService.hasCachedIssue(session.userId())) {
      TimehopAnimations.crossfade(binding.loading.container, recyclerView);
      binding.headerContent.setVisibility(View.INVISIBLE);
      binding.progress.indicator.animate().alpha(1.0f);
    }

    if (showingError) {
      showingError = false;
      animateHeader(true);
    }

    // Resets the crash flag that onLoadError sets for failures that are not HTTP errors.
    Crashlytics.setBool("TimeTravelFailed", false);

    requestStartMillis = System.currentTimeMillis();

    appOpenTracker.trackAppOpen();

    // Each emitted issue first gets its own AlertPresenter in doOnNext and then goes to
    // onIssueLoaded on the main thread. Errors carry this call's delay into onLoadError, so the
    // next retry can double it.
    issueService.getIssue(session.userId(), premium)
        .delaySubscription(delay, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(this::bindIssueAlerts)
        .subscribe(this::onIssueLoaded,
          throwable -> onLoadError(delay, throwable));
  }

  void bindIssueAlerts(Issue issue) {
    alertPresenter = new AlertPresenter(this, issue, statHatTracker, featureFlags, analytics);
  }

  /**
   * Images are precached and prefetched and the alert is requested before onIssueReceived binds
   * the issue and starts the timer.
   */
  void onIssueLoaded(Issue issue) {
    issueService.precacheImages(issue, getResources().getDisplayMetrics().widthPixels);

    fetchAlert(issue);

    prefetchStoryImages(issue);
    prefetchFooterImages(issue.footer());

    onIssueReceived(issue);
  }

  /**
   * retryAttempt is the delay, in seconds, of the load that failed. An HTTP 401 marks the user
   * unauthorized and logs out without showing the error state. Other HTTP codes are recorded on
   * the Mixpanel event. Errors that are not HTTP errors are flagged and logged to Crashlytics, and
   * an IllegalStateException thrown there is swallowed.
   */
  void onLoadError(int retryAttempt, Throwable e) {
    Timber.e(e, "An error occured while downloading or parsing the user's day.");

    TimeTravelFailedMixpanelEvent event =
      new TimeTravelFailedMixpanelEvent(e.getClass().getSimpleName());
    if (e instanceof HttpException) {
      HttpException re = (HttpException) e;
      if (re.response() != null) {
        if (re.response().code() == 401) {
          authManager.setUnauthorized(true);
          logOut();
          return;
        } else {
          event.responseCode = re.response().code();
        }
      }
    } else {
      try {
        Crashlytics.setBool("TimeTravelFailed", true);
        Crashlytics.logException(e);
      } catch (IllegalStateException ise) {
        // Do nothing.
      }
    }

    // Enters the error state: the message is chosen by connectivity, the header grows to its error
    // look, and the reload button is bound to a backoff retry.
    showingError = true;
    showErrorMessage();
    animateHeader(false);

    binding.reloadButton.setOnClickListener(v -> retryWithBackoff(retryAttempt, v));

    // Both analytics events are sent for every failure except the 401 logout path.
    analytics.trackEvent(event);
    analytics.trackUserAbepanelEvent(buildEvent("time_travel_failed", null));
  }

  /**
   * Doubles the delay of the failed attempt, starting at 2 and capped at 32 seconds: 0 gives 2, 2
   * gives 4, 16 gives 32, and 32 gives 32 because 64 exceeds the cap.
   */
  void retryWithBackoff(int retryDelay, View v) {
    int nextRetry = 2;
    if (retryDelay == 0) { nextRetry = 2; }
    else if ((retryDelay * 2) <= 32) { nextRetry = (retryDelay * 2); }
    else { nextRetry = 32; }
    loadIssue(nextRetry);
  }

  /**
   * Warms the asset cache with the footer image and the transition start image at screen width; a
   * null footer or a null image is skipped.
   */
  private void prefetchFooterImages(Footer footer) {
    if (footer != null) {
      final int targetSize = getResources().getDisplayMetrics().widthPixels;

      // Pre-cache footer images
      if (footer.image() != null) {
        frameRepository.fetch(footer.image().url(), targetSize);
      }

      if (footer.transitionStartImage() != null) {
        frameRepository.fetch(footer.transitionStartImage().url(), targetSize);
      }
    }
  }

  /**
   * Only the Selfie TN story variant is prefetched: both the full image and the thumbnail of each
   * face go into Picasso's cache.
   */
  private void prefetchStoryImages(Issue issue) {
    if (issue.storyOfTheDay() != null
    && issue.storyOfTheDay().variant.equals("Selfie TN")) {
      for (FaceImage m : issue.storyOfTheDay().selfie.now()) {
        picasso.load(m.image().url()).fetch();
        picasso.load(m.thumbnail().url()).fetch();
      }
    }
  }

  /**
   * Requests the in-app alert tied to this issue's id and delivers it on the main thread; failures
   * are only logged.
   */
  private void fetchAlert(Issue issue) {
    if (session != null) {
      timehopService.getAlert(issueService.getIssueId(issue))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::showAlert, throwable -> Timber.e(throwable, "Failed to get in app alert"));
    }
  }

  void showAlert(final Alert alert) {
    runWhenResumed(() -> showAlertDialog(alert));
  }

  /**
   * A null alert shows nothing. The dialog uses the app alert binding, a fixed width from
   * alert_dialog_width and the window's current height, and it is not dismissed by touches outside
   * it.
   */
  void showAlertDialog(final Alert alert) {
    if (alert != null) {
      DialogAppAlertBinding binding = DialogAppAlertBinding.inflate(getLayoutInflater());
      binding.setAlert(alert);
      binding.setViewModel(new AlertDialogViewModel(getViewModelContext(), alert));

      final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppThemeDialog)
              .setView(binding.getRoot())
              .create();
      dialog.setCanceledOnTouchOutside(false);
      dialog
              .getWindow()
              .setLayout(getResources().getDimensionPixelSize(R.dimen.alert_dialog_width),
                      dialog.getWindow().getAttributes().height);

      AlertDialogEventHandler actionHandler = new AlertDialogEventHandler(
        component, alert, dialog, this, contentSourceConnector);
      binding.setEventHandler(actionHandler);

      // The dialog is shown only after the alert image loads. The image is scaled to
      // alert_dialog_image_width with a height of 0, so Picasso keeps the aspect ratio. An alert
      // without an image, or whose image fails to load, never shows its dialog.
      if (alert.image() != null) {
        int size =
          getResources().getDimensionPixelSize(R.dimen.alert_dialog_image_width);
        picasso
                .load(alert.image().url())
                .resize(size, 0)
                .into(binding.alertImage, new Callback() {
                  @Override public void onSuccess() {
                    IssueActivity.this.runWhenResumed(() -> dialog.show());
                  }

                  @Override public void onError() {}
                });
      }
    }
  }

  /**
   * Stamps an Abepanel event with the session user id, the current time in seconds and the install
   * id parsed as a long; a non-numeric install id makes Long.parseLong throw
   * NumberFormatException.
   */
  private AbepanelEvent buildEvent(String event, Object data) {
    return new AbepanelEvent(
      event,
      session.userId(),
      TimeUnit.MILLISECONDS.toSeconds(
        System.currentTimeMillis()),
      Long.parseLong(issueService.getInstallId()),
      data);
  }

  /**
   * Reports the response time since requestStartMillis, swaps the loading screen for the list,
   * binds the issue and header, and logs the received and viewed events. It then starts the alert
   * timer, since an AlertPresenter now exists.
   */
  private void onIssueReceived(Issue issue) {
    statHatTracker.sendDayResponseTimeStat(requestStartMillis);

    analytics.trackUserAbepanelEvent(buildEvent("issue_received", null));

    TimehopAnimations.crossfade(recyclerView, binding.loading.container);
    binding.progress.indicator.animate().alpha(0.0f);

    issueAdapter.setIssue(issue);
    binding.setHeader(issue.header());
    binding.headerContent.setVisibility(View.VISIBLE);

    analytics.trackUserAbepanelEvent(buildEvent("issue_viewed", null));

    startRefreshTimer();
  }

  /**
   * Does nothing until an AlertPresenter exists. The interval is shared through
   * publish().refCount() and drops ticks under backpressure. At most one subscription is kept at a
   * time, so repeated calls from onResume and onIssueReceived do not stack timers.
   */
  private void startRefreshTimer() {
    if (alertPresenter != null) {
      if (refreshTimer == null) {
        refreshTimer = Observable
                .interval(60L, TimeUnit.SECONDS)
                .onBackpressureDrop().publish().refCount();
      }

      if (refreshSubscription == null || refreshSubscription.isUnsubscribed()) {
        refreshSubscription = refreshTimer.subscribe(this::onTimerTick, AppSchedulers.errorHandler());
        subscriptions.add(refreshSubscription);
      }
    }
  }

  /**
   * Every 60 seconds the current presenter refreshes its alerts.
   */
  void onTimerTick(Object o) {
    alertPresenter.refresh();
  }

  /**
   * normal = true returns from the error look to the loaded look: the height goes from
   * expanded_header_size to header_size, the background goes from melon to primary, the loading
   * message and progress indicator appear, and the error is hidden. false runs the reverse. Only
   * the height animator gets 250 ms; the others keep the default duration, and all start together.
   */
  private void animateHeader(boolean normal) {
    Resources res = getResources();
    int size = res.getDimensionPixelSize(R.dimen.expanded_header_size);
    int smallSize = res.getDimensionPixelSize(R.dimen.header_size);

    ValueAnimator headerHeightAnimation = ValueAnimator.ofInt(
      normal ? size : smallSize,
      normal ? smallSize : size
    );
    headerHeightAnimation.addUpdateListener(this::applyHeaderHeight);

    ObjectAnimator headerBackgroundAnimation =
      ObjectAnimator.ofObject(
        binding.headerBackground,
        "backgroundColor",
        new ArgbEvaluator(),
        normal
          ? ContextCompat.getColor(this, R.color.hop_melon)
          : ContextCompat.getColor(this, R.color.primary),
        normal
          ? ContextCompat.getColor(this, R.color.primary)
          : ContextCompat.getColor(this, R.color.hop_melon));
    ObjectAnimator titleAnimation = ObjectAnimator.ofFloat(
      binding.loading.message,
      "alpha",
      normal ? 1.0f : 0.0f);
    ObjectAnimator errorAnimation = ObjectAnimator.ofFloat(
      binding.errorContainer,
      "alpha",
      normal ? 0.0f : 1.0f);
    ObjectAnimator successAnimation = ObjectAnimator.ofFloat(
      binding.progress.indicator,
      "alpha",
      normal ? 1.0f : 0.0f);

    AnimatorSet animatorSet = new AnimatorSet();
    headerHeightAnimation.setDuration(250);
    animatorSet.play(headerHeightAnimation)
        .with(headerBackgroundAnimation)
        .with(titleAnimation)
        .with(errorAnimation)
        .with(successAnimation);

    animatorSet.start();
  }

  /**
   * Writes each animated height into the app bar's layout params; setLayoutParams then requests a
   * new layout.
   */
  void applyHeaderHeight(ValueAnimator animation) {
    int height = (int) animation.getAnimatedValue();
    ViewGroup.LayoutParams params = binding.appBar.getLayoutParams();
    params.height = height;
    binding.appBar.setLayoutParams(params);
  }

  /**
   * No active network, or one that is neither connected nor connecting, shows the no-internet
   * text; otherwise the generic time travel failure text is shown.
   */
  private void showErrorMessage() {
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

    if (isConnected) {
      binding.errorMessage.setText(getString(R.string.time_travel_failed));
    } else {
      binding.errorMessage.setText(getString(R.string.no_internet_detected));
    }
  }
}
