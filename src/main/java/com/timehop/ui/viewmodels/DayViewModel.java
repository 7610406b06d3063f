/*
 * Loads one day's content into the shared card list `day` and drives that day's intro screen.
 * loadDay first resets the list to a fresh IntroViewModel. It then chains the day fetch with local
 * content, sorts and merges year components, recolours years with YearBannerMapper, and expands
 * components into cards with ComponentMapper. Next it records analytics and item counts, merges
 * ads, and finally appends the cards and posts the intro's finishing load state. A second chain
 * loads story frames into the ShareViewModel. The guard at the top of loadDay and these callbacks
 * share introViewModel, hasIntroAd and currentDayHash.
 */
package com.timehop.ui.viewmodels;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.math.MathUtils;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.shared.book.ui.adapters.ComponentLayouts;
import app.shared.book.ui.adapters.StoryFrameAdapter;
import app.shared.book.ui.viewmodels.ActionModel;
import app.shared.book.ui.viewmodels.IntroViewModel;
import app.shared.book.ui.viewmodels.OutroCard;
import app.shared.book.ui.viewmodels.ShareListeners;
import app.shared.book.ui.viewmodels.StateModel;
import app.shared.book.ui.viewmodels.VideoCard;
import app.shared.dates.DayHashes;
import app.shared.rx.RxCallbacks;

import b.l.i_2;
import b.l.j_2;

import com.timehop.R;
import com.timehop.advertising.TimehopAdManager;
import com.timehop.analytics.ActionTracker;
import com.timehop.analytics.Analytics;
import com.timehop.analytics.Events;
import com.timehop.api.assets.StoryFrame;
import com.timehop.api.clients.ApiClient;
import com.timehop.component.AdUnit;
import com.timehop.component.Banner;
import com.timehop.component.Card;
import com.timehop.component.Component;
import com.timehop.component.Intro;
import com.timehop.component.Media;
import com.timehop.component.Year;
import com.timehop.component.metadata.ColorPalette;
import com.timehop.data.preferences.Property;
import com.timehop.fourdotzero.ui.viewmodels.ShareViewModel;
import com.timehop.session.DayManager;
import com.timehop.ui.AlertManager;

import d.d.a.d_2;

import f.c.h.a_2;
import f.c.h.b_2;
import f.c.h.e_2;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import retrofit2.HttpException;

public class DayViewModel {

  public static final String AD_FAILURE_STAT = "android.sponsored.intro.error";
  public static final String SMS_AD_NAME = "android_sms_sunset";

  /**
   * Inner rather than static so that video cards can receive the outer mutedState. A year is
   * expanded through a new mapper that carries that year's palette and banner, so every card under
   * it inherits them. Outro cards get neither, video cards also get the media URL and muted state,
   * and any other type becomes a plain Card.
   */
  protected class ComponentMapper implements Function<Component, ObservableSource<? extends
        Card>> {

    /**
     * Both are null for top-level components, because loadDay builds the root mapper with (null,
     * null).
     */
    @Nullable
    public final ColorPalette palette;
    @Nullable
    public final Banner banner;

    public ComponentMapper(@Nullable ColorPalette palette, @Nullable Banner banner) {
      this.palette = palette;
      this.banner = banner;
    }

    @Override
    public ObservableSource<? extends Card> apply(@NonNull Component component) {
      switch (component.type()) {
        case "year":
          // The cast assumes that any component whose type is "year" is a Year; otherwise a
          // ClassCastException ends the chain.
          final Year year = (Year) component;
          return f.c.d_2
              .a(year.cards)
              .c(new ComponentMapper(year.colorPalette, year.banner));
        case "outro":
          return f.c.d_2.b(new OutroCard(ComponentLayouts.layoutFor(component.type()), component));
        case "video":
          return f.c.d_2.b(new VideoCard(ComponentLayouts.layoutFor(component.type()), component,
              ((Media) component).url, banner, palette, mutedState));
        default:
          return f.c.d_2.b(new Card(ComponentLayouts.layoutFor(component.type()), component, palette,
              banner));
      }
    }
  }

  /**
   * Sets the color palette of each year component, rotating through four palettes.
   */
  protected static class YearBannerMapper implements Function<Component, Component> {

    public final Context context;
    public final AtomicInteger bannerIndex;

    /**
     * loadDay creates one mapper per call, so the palette rotation restarts for each day.
     */
    public YearBannerMapper(Context context) {
      this.context = context;
      this.bannerIndex = new AtomicInteger(0);
    }

    @Override
    public Component apply(@NonNull Component component) {
      if (component instanceof Year) {
        final Year year = (Year) component;
        ColorPalette palette;
        // getAndAdd returns the count before incrementing, so the first Year gets sky (0), then
        // melon, teal and eggplant, and the fifth wraps back to sky. Only Year components advance
        // the counter.
        switch (bannerIndex.getAndAdd(1) % 4) {
          case 1:
            palette = ColorPalette.fromName(context, "melon");
            break;
          case 2:
            palette = ColorPalette.fromName(context, "teal");
            break;
          case 3:
            palette = ColorPalette.fromName(context, "eggplant");
            break;
          default:
            palette = ColorPalette.fromName(context, "sky");
        }
        // Builds a replacement Year that keeps the dates, banner and card list but swaps in the
        // chosen palette.
        return new Year(year.start, year.end, palette, year.banner, year.cards);
      }
      return component;
    }
  }

  public final e_2 request;
  public final Property<Boolean> hadSms;
  public final ApiClient apiClient;
  public final DayManager dayManager;
  public final StateModel state;
  public final j_2 mutedState;
  public final a_2 subscriptions;
  public final ActionModel actionModel;
  public final ShareListeners shareListeners;
  public final ActionTracker actionTracker;
  /**
   * Hash of the day most recently started; loadDay compares it with dayManager's current hash to
   * skip a repeat load.
   */
  public final MutableLiveData<String> currentDayHash;
  public final i_2<com.timehop.component.Card> day;

  /**
   * Volatile because the ad-merge callback writes it and the delayed intro-finish callback reads
   * it, and those run after different thread switches.
   */
  public volatile boolean hasIntroAd;
  /**
   * Replaced on every load that passes the guard; the guard reads its loadState to decide whether
   * the same day may be retried.
   */
  public IntroViewModel introViewModel;

  @Inject
  public DayViewModel(ApiClient apiClient, DayManager dayManager, i_2<Card> days,
      j_2 mutedState, a_2 subscriptions, StateModel state, ActionModel actionModel,
      ShareListeners shareListeners, ActionTracker actionTracker, Property<Boolean> hadSms) {
    this.dayManager = dayManager;
    this.apiClient = apiClient;
    this.day = days;
    this.mutedState = mutedState;
    this.subscriptions = subscriptions;
    this.state = state;
    this.actionModel = actionModel;
    this.shareListeners = shareListeners;
    this.actionTracker = actionTracker;
    this.currentDayHash = new MutableLiveData<>();
    this.hadSms = hadSms;

    // Disposable resource tracker.
    request = new e_2(b_2.a());
    subscriptions.b(request);
  }

  public void loadDay(AppCompatActivity activity,
                      Observer<Integer> loadObserver,
                      ShareViewModel shareViewModel,
                      TimehopAdManager adManager,
                      AlertManager alertManager) {
    // A reload goes ahead when request.a() reports disposed and there is either no intro yet or
    // the last load ended at -1. Otherwise a call for the same hash as currentDayHash returns
    // early, and a different day starts a new load.
    if (request.a().isDisposed()
        && (introViewModel == null
        || Objects.equals(introViewModel.loadState.getValue(), -1))) {
      // previous request is done and never started or ended in error; attempt to refresh
    } else if (dayManager.getDayHash().equals(currentDayHash.getValue())) {
      return; // already loading current day.
    }

    // begin loading the day
    Analytics.logEvent(200, Events.moment("day_load", null));
    // The hash is read once so that every callback below uses the same day, even if dayManager
    // moves on meanwhile.
    final String dayHash = dayManager.getDayHash();
    currentDayHash.setValue(dayHash);

    // create, register and add the ViewModel to the cache.
    introViewModel = new IntroViewModel(
        R.layout.component_intro,
        new Intro(null, new SimpleDateFormat("MMM d", Locale.getDefault())
            .format(DayHashes.toCalendar(dayHash).getTime())),
        ColorPalette.fromName(activity, "rubber_duck"));
    // Load state starts at 0; the chain later sets -1 on error, or posts 1 or 2 when it finishes.
    introViewModel.loadState.setValue(0);
    introViewModel.loadState.observe(activity, loadObserver);
    hasIntroAd = false;
    // Clearing and then adding the intro keeps it at index 0 before any card arrives; the fetched
    // cards are appended after it.
    day.clear();
    day.add(introViewModel);
    state.current.setValue(introViewModel); // trigger the UI
    // Ads from the previous day are destroyed before the ad manager is pointed at the reset list.
    adManager.destroyAds();

    // register the ad manager to the book.
    adManager.setComponentList(day);

    // start timing; main thread work included
    final long start = SystemClock.uptimeMillis();

    // fetch day
    request.a(
        f.c.d_2.b(apiClient.fetchDay(dayHash)
            // look out for first card and update Intro
            .d(list -> {
              // The title and subtitle are posted only when the first element is an Intro; the
              // first element is dropped by the subList either way.
              if (list.get(0) instanceof Intro) {
                Intro intro = (Intro) list.get(0);
                introViewModel.title.postValue(intro.title);
                introViewModel.subtitle.postValue(intro.subtitle);
              }
              // signal that issue happened
              Analytics.logEvent(Events.DAY_API_RECEIEVED, Events.issueReceived(dayHash));
              // pass on the remainder of the list
              return list.subList(1, list.size());
            }),
        apiClient.fetchLocalContent(dayHash)
            .d(d -> Analytics.logEvent(200, Events.moment("local_load", null)))
            .a(() -> Analytics.logEvent(201, Events.moment("local_load", null)))
            .a(15, TimeUnit.SECONDS, f.c.n.a_2.a())
            .b((Consumer<Throwable>) k.a.a_2::d)
            .b(f.c.d_2.j())
    )
    // switch to main thread dispatcher for UI component mapping.
    .a(f.c.g.b.a_2.a())
    // sort components, as years may arrive unordered. Collapse years into a single year object.
    .a(new TreeSet<Component>(), (sorted, component) -> {
      // Empty years are dropped. When floor finds a stored element equal to this year, the new
      // year's cards are added to it, so repeated entries for one year collapse. Anything else is
      // inserted in sort order, and TreeSet ignores an element that compares equal to one already
      // held.
      if (component instanceof Year) {
        final Year year = (Year) component;
        if (year.cards.isEmpty()) {
          return; // skip empty years
        }
        Component existing = sorted.floor(year);
        if (Objects.equals(existing, year)) {
          ((Year) existing).cards.addAll(year.cards);
          return;
        }
      }
      sorted.add(component);
    })
    .c((Function<TreeSet<Component>, f.c.d_2<Component>>) f.c.d_2::a)
    // assign a color palette to each year.
    .h(new YearBannerMapper(activity))
    // smart mapper that turns components into cards.
    .b(new ComponentMapper(null, null))
    // collect cards into a list and gather analytics.
    .g()
    .a(list -> {
      // The two lists run in parallel and only include cards whose component carries analytics, so
      // a card without analytics adds to neither.
      final ArrayList<String> analyticsTypes = new ArrayList<>(list.size());
      final ArrayList<String> contentTypes = new ArrayList<>(list.size());
      for (Card card : list) {
        if (card.component.analytics() != null) {
          contentTypes.add(card.component.type());
          analyticsTypes.add(card.component.analytics().type);
        }
      }

      // strip out news
      int adjSize = analyticsTypes.size();
      // Scans from the end and subtracts every news entry; e.g. types [photo, news, news] give
      // size 1.
      for (int i = analyticsTypes.size() - 1; i >= 0; i--) {
        if (analyticsTypes.get(i).contains("news")) {
          adjSize--;
        }
      }

      // The news-free count adjSize is logged here and also feeds the alert manager and the ad
      // manager below.
      Bundle bundle = new Bundle();
      bundle.putInt("size", adjSize);
      bundle.putStringArrayList("content_type", contentTypes);
      bundle.putStringArrayList("type", analyticsTypes);
      Analytics.logEvent(Events.DAY_CONTENT_PREPATED, bundle);

      // update the alert manager
      alertManager.recordInteraction(adjSize);

      // update the ad manager
      adManager.setUserItems(adjSize);
    })
    // move off the main thread before the ad merge, which may block preloading an image.
    .a(f.c.n.a_2.a())
    // merge ads into the list
    .a(apiClient.fetchAds(dayHash, adManager), (components, ads) -> {
      // With 10 content cards the cutoff is 8.
      final int pinCutoff = components.size() - 2;
      final ArrayList<com.timehop.component.Card> adsComponents = new ArrayList<>(components);
      // Read once per merge, so every ad in this batch sees the same value.
      final boolean hadSms = this.hadSms.get();

      for (AdUnit ad : ads) {
        // TODO: use type enum instead of string
        switch (ad.type) {
          case "nimbus_ad":
          case "google_native_ad":
            // The first native ad is always recorded; later ones are recorded only when their
            // position is at or before the cutoff.
            if (adManager.adPlacements.isEmpty() || ad.position <= pinCutoff) {
              adManager.adPlacements.add(ad);
            }
            break;
          case "sponsored_image":
            // Only takeover actions are handled. The chained request on the asset URL is awaited
            // for at most 4 seconds, and the intro shows the URL only if that wait succeeds.
            if (ad.action() != null && "takeover".equals(ad.action().type())) {
              try {
                d_2.a(activity)
                  .a((Object) ad.assetUrl)
                  .X()
                  .get(4, TimeUnit.SECONDS);
                introViewModel.adAssetUrl.postValue(ad.assetUrl);
                hasIntroAd = true;
                if (ad.analytics.trackers != null) {
                  Analytics.logEvent(Events.AD_IMPRESSION,
                      Events.adImpression(ad.analytics.trackers.a(2), ad.analytics.type));
                }
              } catch (Exception ex) {
                // welp. guess we'll just not display intro takeover :(
                k.a.a_2.d(ex);
                // Any failure, including the 4-second timeout, is logged and counted, and
                // hasIntroAd is cleared so the intro finishes with state 1.
                Analytics.logCount(AD_FAILURE_STAT, 1);
                hasIntroAd = false;
              }
            }
           break;
          default:
            // skip sms ad units for users who never had sms
            if (SMS_AD_NAME.equals(ad.analytics.type) && !hadSms) {
              break;
            }
            // The index is clamped to 0..size-1, so an ad is never appended after the last card;
            // for example, position 2 with 5 cards gives round(10) = 10, which is clamped to 4.
            // Each insert grows the list, so later ads scale against the larger size.
            adsComponents.add(MathUtils.clamp(Math
                .round(ad.position * adsComponents.size()), 0, adsComponents.size() - 1),
                TimehopAdManager.getSponsoredAdViewModel(ad, mutedState));
        }
      }
      return adsComponents;
    })
    // switch back to main thread dispatcher for UI update events.
    .a(f.c.g.b.a_2.a())
    // clean up event
    .a(() -> Analytics.logEvent(201, Events.moment("day_load", null)))
    // submit list and aggregate action model information
    .a(list -> {
      // If loading took more than 2000 ms the intro finishes at once; otherwise it waits the
      // elapsed time again. For example, 800 ms elapsed gives another 800 ms wait, and the intro
      // ends at 1600 ms.
      final long end = SystemClock.uptimeMillis();
      // finish the intro right away after 2s, otherwise wait as long again
      subscriptions.b(((end - start) > 2000 ? f.c.a_2.d() : f.c.a_2
          .a(end - start,
              TimeUnit.MILLISECONDS,
              f.c.n.a_2.a()))
              .c(() -> introViewModel.loadState
                .postValue(hasIntroAd ? 2 : 1)));
      // The cards are appended after the intro that was added at the start of the load.
      day.addAll(list);
    }, (ex) -> {
      // Setting -1 is what lets the guard at the top of loadDay retry the same day.
      introViewModel.loadState.setValue(-1);
      k.a.a_2.b(ex, "Issue load error");
      if (ex instanceof HttpException) {
        HttpException httpEx = (HttpException) ex;
        Analytics.logEvent(Events.API_ERROR, Events.appError(
            httpEx.code(),
            httpEx.message()));
      }
    }));
    // load the story frames for this day.
    subscriptions.b(
        apiClient.dayService.getStoryFrames(dayHash)
            .g()
            .h(response -> response.storyFrames)
            .a(stories -> {
              // The flag is reset before each result. A non-negative preselected index records
              // that frame's label, sets the flag and posts frameAdded, and the adapter is posted
              // in either case.
              shareViewModel.hasPreselectedFrame = false;
              final StoryFrameAdapter adapter = new StoryFrameAdapter(stories);
              final int pos = adapter.preselectedIndex();
              if (pos > -1) {
                actionTracker.setPreselectedFrame(((StoryFrame) stories.get(pos)).mixpanelLabel);
                shareViewModel.hasPreselectedFrame = true;
                shareViewModel.frameAdded.postValue(true);
              }
              // set share state
              shareViewModel.adapter.postValue(adapter);
            }, RxCallbacks.errorHandler(), RxCallbacks.completeHandler()));
  }
}
