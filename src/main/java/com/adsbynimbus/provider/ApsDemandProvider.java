/*
 * Keeps one pre-fetched response per configured slot and attaches the targeting of ready, matching
 * slots to each outgoing request. Each Slot starts a fetch through its loader as soon as it is
 * built and again whenever it has no response. createListener marks the matching slots as loading,
 * adds their targeting to the request, and returns a listener that releases those slots once the
 * request answers. When the answer comes from the "aps" network and names a used slot, that slot
 * drops its response and fetches a new one.
 */
package com.adsbynimbus.provider;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;

import b.p.h_2;

import com.adsbynimbus.openrtb.impression.AndroidFormat;
import com.adsbynimbus.request.AdResponse;
import com.adsbynimbus.request.DemandProvider;
import com.adsbynimbus.request.RequestListener;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.MRAIDPolicy;

import sdk.core.request.internal.RequestInfo;
import d.c.a.a.f_2;
import d.c.a.a.g_2;
import d.c.a.a.i_2;

import java.util.ArrayList;

public class ApsDemandProvider implements DemandProvider, DefaultLifecycleObserver {
    public final Slot[] slots;

    /**
     * f_2 receives the app key with the application context, a list of version strings and the
     * CUSTOM MRAID policy before any Slot exists, because each Slot constructor calls load() right
     * away.
     */
    public ApsDemandProvider(Context context, String appKey, i_2... slots) {
        this.slots = new Slot[slots.length];
        f_2.a(appKey, context.getApplicationContext());
        f_2.a(new String[]{"1.0", "2.0", "3.0"});
        f_2.a(MRAIDPolicy.CUSTOM);
        for (int i = 0; i < slots.length; i++) {
            this.slots[i] = new Slot(slots[i]);
        }
    }

    /**
     * Slots already loading are skipped so one held response is not attached to two requests at
     * once; video slots need includeVideo, interstitial slots need the interstitial flag and a
     * non-null formats list, and other slots need a format whose width and height equal the slot's
     * e() and b() values.
     */
    public RequestListener createListener(RequestInfo.Request request) {
        ArrayList dtbCustomTargeting = new ArrayList<>(this.slots.length);
        ArrayList<Slot> loaded = new ArrayList<>(this.slots.length);
        formatLoop:
        for (Slot slot : this.slots) {
            if (slot.loading) continue;
            if (slot.response != null) {
                switch (slot.slot.a()) {
                    case VIDEO: {
                        if (request.includeVideo) {
                            slot.loading = true;
                            dtbCustomTargeting.add(slot.response.e());
                            loaded.add(slot);
                        }
                        continue;
                    }
                    case INTERSTITIAL: {
                        if (!request.interstitial || request.formats == null) continue;
                        slot.loading = true;
                        dtbCustomTargeting.add(slot.response.c());
                        loaded.add(slot);
                        continue;
                    }
                    default: {
                        if (request.formats == null) continue;
                        for (AndroidFormat format : request.formats) {
                            // skip if the format does not match APS slot
                            if (format.w != slot.slot.e() || format.h != slot.slot.b()) continue;
                            slot.loading = true;
                            dtbCustomTargeting.add(slot.response.c());
                            loaded.add(slot);
                            // Moves on to the next slot after the first matching format, so a slot
                            // is added at most once even when several formats match.
                            continue formatLoop;
                        }
                    }
                }
            } else {
                // A slot without a response adds nothing to this request; load() only starts a
                // fetch if none is running.
                slot.load();
            }
        }
        // Returning null means the request carries no extra targeting and no listener is needed.
        if (dtbCustomTargeting.isEmpty()) return null;

        request.addTargeting(dtbCustomTargeting);
        // Both callbacks release every slot used by this request, whether or not it won.
        return new RequestListener() {
            @Override
            public void onAdResponse(AdResponse response) {
                for (Slot slot : loaded) slot.loading = false;
                // Answers from other networks or without a placement id leave every held response
                // in place.
                if (!"aps".equals(response.network) || response.placementId == null) return;
                for (Slot slot : loaded) {
                    // Only the first used slot whose d() value appears in the placement id is
                    // cleared and reloaded; the other used slots keep their responses for later
                    // requests.
                    if (response.placementId.contains(slot.slot.d())) {
                        slot.response = null; // clear the loaded response to fetch another
                        slot.load();
                        break;
                    }
                }
            }

            @Override
            public void onAdError(int code, Throwable throwable) {
                for (Slot slot : loaded) slot.loading = false;
            }
        };
    }

    /**
     * loader is non-null while a fetch runs, response holds the last successful result until a win
     * clears it, and loading marks a response attached to a request still waiting for an answer.
     */
    public static class Slot {
        public final h_2<Boolean> active = new h_2<>();
        public final i_2 slot;
        public volatile g_2 loader;
        public volatile d.c.a.a.h_2 response;
        public volatile boolean loading;

        public Slot(i_2 slot) {
            active.setValue(true);
            this.slot = slot;
            load();
        }

        public void load() {
            // Starts a fetch only when active holds TRUE, no fetch is running and no response is
            // held; both callbacks clear loader, so a later load() can retry after a failure.
            if (Boolean.TRUE.equals(active.getValue()) && loader == null && response == null) {
                loader = new g_2();
                loader.a(slot);
                loader.a(new DTBAdCallback() {
                    @Override
                    public void onFailure(AdError adError) {
                        loader = null;
                    }

                    @Override
                    public void onSuccess(d.c.a.a.h_2 dtbAdResponse) {
                        response = dtbAdResponse;
                        loader = null;
                    }
                });
            }
        }
    }
}
