/*
 * Inserts ads into a paged card list as the user moves through it. setComponentList attaches a
 * callback that keeps newsIndex on the last news card, and it must run before onPageSelected,
 * which returns early while the list is null. Each page change records position and direction,
 * takes the first queued AdUnit that is near the page in that direction, and runs its request
 * through TimehopAdListener. That listener turns the Nimbus callbacks into one Card. The resulting
 * card is placed near the page unless it would sit too close to the last insert, and trackAdModel
 * later swaps or removes the ad when it ends or fails.
 */
package com.timehop.advertising;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.j_2;
import androidx.databinding.l;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.m0;

import com.adsbynimbus.NimbusError;
import com.adsbynimbus.a;
import com.adsbynimbus.c_2;
import com.adsbynimbus.h.b_2;
import com.adsbynimbus.render.AdEvent;
import com.adsbynimbus.render.o;
import com.adsbynimbus.render.u;
import com.amazon.device.ads.r0;
import com.timehop.advertising.measurement.OpenMeasurement;
import com.timehop.advertising.nimbus.FANRenderingDelegate;
import com.timehop.analytics.Analytics;
import com.timehop.component.AdUnit;
import com.timehop.component.Card;
import com.timehop.component.ComponentUtils;
import com.timehop.component.viewmodels.AdViewModel;
import com.timehop.features.FeatureFlags;
import com.timehop.fourdotzero.ui.components.ComponentLayouts;

import io.embrace.android.embracesdk.Embrace;
import io.reactivex.i_2;
import io.reactivex.z.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ListIterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TimehopAdManager {
  static final String AD_REQUEST_LOG = "Starting ad request for placement %d";
  /**
   * Filled with the placement position truncated to int and the list index the card was actually
   * put at.
   */
  static final String AD_INSERTION_LOG = "Inserted ad %d at position %d";
  protected final FeatureFlags features;
  protected final FragmentActivity activity;
  /**
   * Kept in a field so the same instance can be detached from the old list in setComponentList.
   */
  protected final l.a<j_2<Card>> listChangedCallback;

  /**
   * Placements still waiting for a request; onPageSelected removes each one as its request starts.
   */
  public final ArrayList<AdUnit> adPlacements;
  /**
   * Filled by trackAdModel and emptied entry by entry in fallBack.
   */
  public final ArrayList<AdViewModel> insertedAds;
  /**
   * Passed to every Nimbus request and to each NimbusAdLiveData, and used for its Context when
   * building analytics keys.
   */
  public final FrameLayout manager;

  /**
   * Last selected page; direction is its signum step of -1, 0 or 1, so only forward or backward
   * matters, not distance.
   */
  protected volatile int position;
  protected volatile int direction;

  protected j_2<Card> componentList;
  /**
   * Index of the last news card seen by the callback, or -1 after a reset.
   */
  protected int newsIndex;
  /**
   * While zero, getListPosition returns -1 for every placement, so no ad is requested.
   */
  protected int userItems;
  /**
   * Zero means no ad has been inserted since the last reset, which turns off the spacing check.
   */
  protected int lastInsertPosition = 0;
  protected final c_2 nimbusAdManager = new c_2();
  protected final f_2 adRequest;

  /**
   * One instance per request, holding the response between onAdResponse and onAdRendered.
   */
  static class TimehopAdListener implements c_2.a {
    final com.adsbynimbus.g.a.b_2[] companionAds;
    final boolean showCTA;
    final io.reactivex.j_2<Card> emitter;
    final AdUnit placement;
    final TimehopAdManager adManager;

    /**
     * Set in onAdResponse and read in onAdRendered, so rendering relies on the response callback
     * having run first.
     */
    volatile com.adsbynimbus.h.i_2 response;

    TimehopAdListener(TimehopAdManager adManager, com.adsbynimbus.h.g_2 request,
        AdUnit placement, boolean showCompanion, boolean showCTA, io.reactivex.j_2<Card> adEmmitter) {
      this.adManager = adManager;
      // Companion sizes are read only when the companion flag is on; otherwise the field stays
      // null.
      this.companionAds = showCompanion ? companionAds(request.a_4) : null;
      this.placement = placement;
      this.showCTA = showCTA;
      this.emitter = adEmmitter;
    }

    @Override
    public void onAdResponse(com.adsbynimbus.h.i_2 response) {
      this.response = response;
      Embrace.getInstance().endEvent("nimbus_request", placement.eventId);
      Embrace.getInstance().startEvent("nimbus_ad_load", placement.eventId, false, Collections.singletonMap("type", response.type()));
      // Only the first companion's width and height are forwarded.
      if (companionAds != null && companionAds.length > 0) {
        this.response.companionAds(new com.adsbynimbus.render.j_2[]{
            com.adsbynimbus.render.j_2.a(companionAds[0].w, companionAds[0].h)
        });
      }
    }

    @Override
    public void onAdRendered(com.adsbynimbus.render.f_2 controller) {
      // Video responses get the video layout; the CTA visibility comes from the flag passed in.
      emitter.onSuccess(
          new AdViewModel(
              response.type().equals("video")
                  ? R.layout.component_nimbus_video
                  : R.layout.component_nimbus,
              placement,
              response,
              controller,
              new NimbusAdLiveData(adManager.manager, controller),
              OpenMeasurement.maybeCreateSession(adManager.activity, response),
              showCTA ? View.VISIBLE : View.GONE
          )
      );
    }

    @Override
    public void onError(NimbusError e) {
      // A missing bid is not sent on as an error: a placement with a fallback yields that fallback
      // as an ordinary Card.
      if (e.errorType == NimbusError.ErrorType.NO_BID) {
        if (placement.fallback != null) {
          emitter.onSuccess(
              new Card(ComponentLayouts.layoutFor(placement.fallback.type()),
                  placement.fallback, placement.fallback.colorPalette, placement.fallback.banner));
        } else {
          emitter.a();
        }
      } else {
        // A RuntimeException cause is handed to the logger on its own before the error is sent on.
        if (e.getCause() instanceof RuntimeException) {
          k.a.a.m(e.getCause());
        }
        emitter.d(e);
      }
      // The request event is also ended here, so it closes on failures as well as in onAdResponse.
      Embrace.getInstance().endEvent("nimbus_request", placement.eventId);
    }
  }

  public TimehopAdManager(final FragmentActivity activity, FeatureFlags features) {
    this.features = features;
    this.activity = activity;
    adPlacements = new ArrayList<>(4);
    insertedAds = new ArrayList<>(4);
    adRequest = new f_2();
    adRequest.b(io.reactivex.z.c_2.a());
    listChangedCallback = new l.a<j_2<Card>>() {
      @Override
      public void onChanged(j_2<Card> sender) {
        // Scans from the end and stops at index 1, so index 0 is never taken as news; if no news
        // card is found newsIndex keeps its old value.
        for (int i = sender.size() - 1; i > 0; i--) {
          if (ComponentUtils.isNews(sender.get(i).component)) {
            newsIndex = i;
            break;
          }
        }
      }

      @Override
      public void onItemRangeChanged(j_2<Card> sender, int positionStart, int itemCount) {
      }

      @Override
      public void onItemRangeInserted(j_2<Card> sender, int positionStart, int itemCount) {
        onChanged(sender);
      }

      @Override
      public void onItemRangeMoved(j_2<Card> sender, int fromPosition, int toPosition,
          int itemCount) {
        onChanged(sender);
      }

      @Override
      public void onItemRangeRemoved(j_2<Card> sender, int positionStart, int itemCount) {
        // An emptied list resets all paging state, so the next list starts with no direction and
        // no spacing history.
        if (sender.isEmpty()) {
          position = 0;
          direction = 0;
          newsIndex = -1;
          lastInsertPosition = 0;
        } else {
          onChanged(sender);
        }
      }
    };
    manager = new FrameLayout(activity);

    // Follows the flag for the activity's lifetime; setup runs only on true, but b_2.c gets every
    // value.
    m0.a(features.observe("aps_sdk_enabled_android")).observe(activity, tf -> {
      if (tf) {
        b_2.b(activity.getApplication(), "YOUR_APS_APP_ID",
            new r0.a("YOUR_APS_SLOT_UUID_1"),
            new r0(300, 250, "YOUR_APS_SLOT_UUID_2"));
      }
      b_2.c(tf);
    });

    // True gives 15000; false or null gives 0.
    m0.a(features.observe("static_timeout_enabled_android")).observe(activity,
        e -> u.a(Boolean.TRUE.equals(e) ? 15000 : 0));

  }

  public static void initialize(Application app, FeatureFlags features, boolean logging,
      boolean testMode) {
    // The partner name is lowercased with Locale.US so the result does not depend on the device
    // locale.
    a.i(
        app,
        app.getString(R.string.om_partner_name).toLowerCase(Locale.US),
        "YOUR_NIMBUS_API_KEY"
    );

    if (logging) {
      a.a((level, message) -> k.a.a.g(level, message));
    }
    // A one-time check at startup, while the constructor also follows later flag changes.
    if (features.isEnabled("aps_sdk_enabled_android")) {
      b_2.b(app, "YOUR_APS_APP_ID",
          new r0.a("YOUR_APS_SLOT_UUID_1"),
          new r0(300, 250, "YOUR_APS_SLOT_UUID_2"));
    }
    com.adsbynimbus.h.f_2.c(app, app.getString(R.string.facebook_app_id));
    o.f(new FANRenderingDelegate());
    if (testMode) {
      a.n(true); // Enable test mode
    }
  }

  protected static com.adsbynimbus.g.a.b_2[] companionAds(com.adsbynimbus.g.a.c_2 request) {
    // Only the first impression's video companions count; a null request, no impressions or no
    // video gives null.
    if (request != null && request.imp != null && request.imp.length > 0
        && request.imp[0].video != null) {
      return request.imp[0].video.companionad;
    }
    return null;
  }

  public void destroyAds() {
    adRequest.b(io.reactivex.z.c_2.a());
    // Walks from the end, so if destroying an ad removes it from this list (as fallBack does), no
    // entry is skipped.
    for (int i = insertedAds.size() - 1; i >= 0; i--) {
      insertedAds.get(i).destroy();
    }
    adPlacements.clear();
  }

  public int getListPosition(int adPosition) {
    if (userItems == 0) {
      return -1;
    }

    // Example with userItems 3: newsIndex -1 and adPosition 4 gives 4; newsIndex 3 and adPosition
    // 4 gives 3; newsIndex 3 and adPosition 7 gives -1; newsIndex 8 and adPosition 4 gives 4.
    if (newsIndex <= 0 || newsIndex > adPosition) {
      return adPosition;
    }

    return adPosition > 5 ? -1 : newsIndex;
  }

  public void onPageSelected(int position) {
    // A repeat of the current page does nothing; -1 keeps the old position and direction but still
    // tries a request.
    if (this.position == position) {
      return;
    } else if (position != -1) {
      direction = Integer.signum(position - this.position);
      this.position = position;
    }

    if (componentList == null) {
      return;
    } else if (!adRequest.a().isDisposed() || adPlacements.isEmpty()) {
      return; // Wait for the current ad request to finish
    }

    ListIterator<AdUnit> iterator = adPlacements.listIterator();
    while (iterator.hasNext()) {
      AdUnit unit = iterator.next();
      int listPosition = getListPosition(Math.round(unit.position));
      int offset = listPosition - this.position;
      // Example at page 10 going forward: listPosition 14 gives offset 4, in range; 7 gives -3,
      // the wrong direction; 16 gives 6, too far. With direction 0 only offset 0 matches.
      boolean inRange = offset == 0
          || (Math.abs(offset) < 6 && Integer.signum(offset) == direction);

      // The first match is removed and requested, and the method then returns, so each call starts
      // at most one request.
      if (listPosition > -1 && inRange && adRequest.a().isDisposed()) {
        iterator.remove();

        OpenMeasurement.initialize(activity, features.isEnabled("om_sdk_static_enabled_android"), features.isEnabled("om_sdk_video_enabled_android"));

        adRequest.b(i_2
            .b(emitter -> sendRequest(unit, emitter))
            .h(3L) // Retry logic
            .n(10L, TimeUnit.SECONDS, io.reactivex.e0.a.a()) // timeout after 10 seconds
            .g(e -> unit.fallback != null ? i_2.e(
                new Card(ComponentLayouts.layoutFor(unit.fallback.type()), unit.fallback,
                    unit.fallback.colorPalette, unit.fallback.banner))
                : i_2.d())
            .f(io.reactivex.y.b.a.b())
            .j(
                card -> {

                  // Move ad if we have info on loaded components
                  int index = Math.max(listPosition, Math.min(this.position + 2, newsIndex));
                  // The card goes at max(listPosition, min(page + 2, newsIndex)); for example
                  // listPosition 4, page 3 and newsIndex 9 give 5, while newsIndex -1 gives 4.
                  // After an earlier insert, the card is dropped if it would land less than three
                  // places after it, anywhere before it, or past the news card.
                  if (!(lastInsertPosition != 0
                      && (index - lastInsertPosition <= 2
                      || (newsIndex > 0 && index > newsIndex)))) {

                    componentList.add(c.h.g.a.b(index, 0, componentList.size()), card);
                    lastInsertPosition = index;
                    // Only real ads are tracked; fallback Cards need no lifecycle handling.
                    if (card instanceof AdViewModel) {
                      trackAdModel((AdViewModel) card, unit);
                    }

                    k.a.a.a(
                        AD_INSERTION_LOG,
                        (int) unit.position,
                        index
                    );
                    // When the card was moved, the shift is logged under a key built from the
                    // planned position.
                    if (index != listPosition) {
                      Analytics.logValue(
                          manager.getContext().getString(R.string.stat_ad_injection, listPosition),
                          index - listPosition
                      );
                    }
                  }
                },
                e -> k.a.a.n(e, "Unhandled error loading ad")
            )
        );
        return;
      }
    }
  }

  void sendRequest(AdUnit placement, io.reactivex.j_2<Card> emitter) {
    // A failure while syncing the session id is logged and ignored, so the request still goes out.
    try {
      if (placement.requestBody.ext.session_id != null && !placement.requestBody.ext.session_id.equals(a.f())) {
        a.m(placement.requestBody.ext.session_id);
      }
    } catch (Exception e) {
      k.a.a.l("Error setting Nimbus session id");
    }
    // Ended by TimehopAdListener in onAdResponse or onError.
    Embrace.getInstance().startEvent("nimbus_request", placement.eventId, false);
    com.adsbynimbus.h.g_2 request = com.adsbynimbus.h.g_2.d(placement.requestBody);
    request.c(placement.assetUrl);
    nimbusAdManager.b(
        request,
        manager,
        new TimehopAdListener(
            this, request, placement,
            features.isEnabled("nimbus_companion_ads_android"),
            features.isEnabled("nimbus_cta_enabled_android"),
            emitter
        )
    );
  }

  public void setComponentList(j_2<Card> list) {
    if (componentList != null) {
      componentList.h(listChangedCallback);
    }
    // Also empties the placement queue, so callers must add placements again after switching
    // lists; position and direction are kept.
    destroyAds();
    newsIndex = -1;
    lastInsertPosition = 0;
    if (list != null) {
      componentList = list;
      componentList.w0(listChangedCallback);
    }
  }

  public void setUserItems(int count) {
    this.userItems = count;
  }

  /**
   * Registers a listener on the ad's controller and records the ad so fallBack and destroyAds can
   * find it.
   */
  public void trackAdModel(AdViewModel adModel, AdUnit placement) {
    class trackAdModel implements AdEvent.a, NimbusError.a {
      @Override
      public void onAdEvent(AdEvent event) {
        // A completed ad is destroyed; a later DESTROYED event then runs fallBack, and so do
        // errors.
        if (event == AdEvent.COMPLETED) {
          adModel.destroy(); //Always destroy completed ad
        } else if (event == AdEvent.DESTROYED) {
          fallBack();
        }
      }

      @Override
      public void onError(NimbusError error) {
        fallBack();
      }

      /**
       * Puts the placement's fallback card in the ad's slot unless its layout is
       * component_dynamic, and otherwise removes the slot; an ad no longer in the list is only
       * dropped from insertedAds.
       */
      void fallBack() {
        insertedAds.remove(adModel);
        int index = componentList.indexOf(adModel);
        if (index > -1) {
          if (placement.fallback != null) {
            final int layout = ComponentLayouts.layoutFor(placement.fallback.type());
            if (layout != R.layout.component_dynamic) {
              componentList
                  .set(index, new Card(layout, placement.fallback, placement.fallback.colorPalette,
                      placement.fallback.banner));
              return;
            }
          }
          componentList.remove(index);
        }
      }
    }
    ((Collection) adModel.controller.b()).add(new trackAdModel());
    insertedAds.add(adModel);
  }
}
