/*
 * Adds open-measurement tracking to ads. `initialize` stores the enable flags and runs SDK
 * activation once. `maybeCreateSession` lazily loads the measurement script and returns a
 * `Session` for static markup or a `VideoSession` for video; the ad controller then drives that
 * session through `createAdSession` and ad events. Static ads get the script and a domain snippet
 * spliced into their HTML, and their SDK session is only built once the `WebView` finishes loading
 * a matching page. The static fields are shared by every session, so `initialize` must run first;
 * otherwise `activated` stays null and no session is ever created.
 */
package com.timehop.advertising.measurement;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.adsbynimbus.NimbusError;
import com.adsbynimbus.h.i_2;
import com.adsbynimbus.render.AdEvent;
import com.adsbynimbus.render.f_2;
import com.iab.omid.library.timehop.adsession.ErrorType;
import com.iab.omid.library.timehop.adsession.Owner;
import com.iab.omid.library.timehop.adsession.b_2;
import com.iab.omid.library.timehop.adsession.c_2;
import com.iab.omid.library.timehop.adsession.d_2;
import com.iab.omid.library.timehop.adsession.e_2;
import com.iab.omid.library.timehop.adsession.video.InteractionType;
import com.iab.omid.library.timehop.adsession.video.Position;
import com.timehop.advertising.R;

import e.b.a.a.a.a;

import i.h_2;
import i.r;

import io.embrace.android.embracesdk.WebViewClientSwazzledHooks;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OpenMeasurement {

  /**
   * Null until `initialize` runs with at least one flag set, then holds the activation result. It
   * is set to false if the script asset can't be read, and since `initialize` only activates while
   * this is null, that blocks all later sessions.
   */
  @Nullable static Boolean activated = null;
  static boolean staticEnabled, videoEnabled;
  @Nullable static e_2 partner = null;
  /**
   * The weak reference lets the collector drop the cached script text, after which
   * `maybeCreateSession` reads the asset again.
   */
  @Nullable static WeakReference<String> omJs = null;

  /**
   * The flags are overwritten on every call, but activation and the partner value are only set on
   * the first call that enables something. Later calls can toggle a type without reactivating.
   */
  public static void initialize(
      Context context, boolean staticEnabled, boolean videoEnabled) {
    OpenMeasurement.staticEnabled = staticEnabled;
    OpenMeasurement.videoEnabled = videoEnabled;
    if ((staticEnabled || videoEnabled) && activated == null) {
      activated =
          a.a(a.b(), context.getApplicationContext());

      partner =
          e_2.a(
              context.getString(R.string.om_partner_name),
              "4.15.4");
    }
  }

  public static boolean injectAdResponse(Context context, i_2 response) {
    try {
      // A null placement id becomes "n/a", the same fallback the video vendor parameters use.
      String omDomain = context.getString(R.string.moat_script_resource_url_web, response.network,
          response.placement_id == null ? "n/a" : response.placement_id);
      // Pre-sizes the builder for the domain snippet, the script and some slack, so the inserts
      // below rarely have to regrow it.
      int bufferSize = omDomain.length() + omJs.get().length() + 40;
      StringBuilder markup = new StringBuilder(response.markup);
      markup.ensureCapacity(markup.length() + bufferSize);

      // The domain goes right after the last body tag, which normally follows "</head>", so
      // the head offset found below is not shifted by this insert.
      Matcher body = Pattern.compile("<body\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(markup);
      int headIndex = -1;
      // Loops to the last match, so `headIndex` ends up just past the closing '>' of the final
      // body tag.
      while (body.find()) {
        headIndex = body.end();
      }
      // The thrown exception is caught below, so the method returns false and `response.markup` is
      // left untouched.
      if (headIndex < 0) {
        throw new IllegalStateException("Markup has no body tag");
      }
      markup.insert(headIndex, omDomain);

      String scriptStart = context.getString(R.string.script_start);
      // If the markup has no "</head>", `end` is -1 and the insert throws, which the catch also
      // turns into false.
      int end = markup.lastIndexOf("</head>");
      markup.insert(end, scriptStart);
      // The three pieces are placed back to back: with `end` = 100, a script start of length 8 and
      // a script of length 5000, the script lands at 108 and the script end at 5108.
      markup.insert(end + scriptStart.length(), omJs.get());
      markup.insert(end + scriptStart.length() + omJs.get().length(),
          context.getString(R.string.script_end));
      // The markup is only replaced after every insert has succeeded.
      response.markup = markup.toString();
      return true;
    } catch (Exception e) {
      k.a.a.n(e, "Error injecting markup for OM Session");
      return false;
    }
  }

  @Nullable
  public static Session maybeCreateSession(Context context, i_2 response) {
    // Null here means `initialize` never enabled anything.
    if (activated == null || !activated) {
      return null;
    }
    String js = omJs == null ? null : omJs.get();
    if (js == null) {
      // Reads the bundled script asset; try-with-resources closes the source whether or not the
      // read succeeds.
      try (h_2 source = r.d(
          r.l(context.getAssets().open("omsdk-v1.js")))) {
        js = source.A0();
        omJs = new WeakReference<>(js);
      } catch (IOException e) {
        k.a.a.d(e, "Error reading open measurement js");
        // Switches measurement off for the rest of the process, because `initialize` never resets
        // a non-null flag.
        activated = false;
        return null;
      }
    }
    // The type must equal "static" or "video" exactly and the matching flag must be on; anything
    // else yields null. A static session also requires the markup injection to succeed.
    if ("static".equals(response.type) && staticEnabled) {
      return injectAdResponse(context, response) ? new Session() : null;
    } else if ("video".equals(response.type) && videoEnabled) {
      return new VideoSession(response, js);
    } else {
      return null;
    }
  }

  /**
   * Only video sessions that have a live SDK session are bound: first the group, then each direct
   * child (not deeper descendants). Static sessions and failed video setups are ignored.
   */
  public static void bindOpenMeasurementSession(ViewGroup group, Session session) {
    if (session instanceof VideoSession && session.session != null) {
      session.session.e(group);
      for (int index = 0; index < group.getChildCount(); ++index) {
        session.session.a(group.getChildAt(index));
      }
    }
  }

  /**
   * Video variant that keeps the ad response and an interned copy of the script until
   * `createAdSession` builds the SDK session from them.
   */
  public static class VideoSession extends Session {
    final i_2 response;
    @Nullable f_2 controller;
    @Nullable String omJsIntern;
    @Nullable com.iab.omid.library.timehop.adsession.video.b_2 videoEvents;

    public VideoSession(i_2 response, String js) {
      this.response = response;
      omJsIntern = js.intern();
    }

    @Override
    public void createAdSession(f_2 controller) {
      // Builds a natively owned session from the script and a single vendor resource whose key,
      // URL and parameters come from string resources. Any exception, including a malformed URL,
      // nulls every field so `onAdEvent` does nothing.
      try {
        Context context = controller.getView().getContext();
        this.controller = controller;

        Owner owner = Owner.NATIVE;
        c_2 configuration = c_2.a(owner, owner, false);
        this.session = b_2.b(
            configuration,
            d_2.b(
                partner,
                omJsIntern,
                Collections.singletonList(
                    com.iab.omid.library.timehop.adsession.f_2.a(
                        context.getString(R.string.moat_script_vendor_key_video),
                        new URL(context.getString(R.string.moat_script_resource_url_video)),
                        context.getString(R.string.moat_script_params, response.network,
                            response.placement_id == null ? "n/a" : response.placement_id))),
                ""));

        events = com.iab.omid.library.timehop.adsession.a.a(session);
        videoEvents = com.iab.omid.library.timehop.adsession.video.b_2.e(session);
        ((Collection) this.controller.b()).add(this);
        k.a.a.e("Created open measurement session.");
      } catch (Exception e) {
        k.a.a.n(e, "Error configuring video measurement session");
        session = null;
        events = null;
        videoEvents = null;
        this.controller = null;
      }
      // The script copy is released after the first attempt, so a second call would pass null as
      // the script.
      omJsIntern = null;
    }

    @Override
    public void onAdEvent(AdEvent event) {
      // Base handling runs first, so IMPRESSION is also reported through `events`, and DESTROYED
      // clears `session` before the check below.
      super.onAdEvent(event);
      if (session == null || videoEvents == null) {
        return;
      }

      switch (event) {
        case LOADED:
          // Marking the session started here keeps `startOrUpdateSession` from starting it a
          // second time.
          isStarted = true;
          session.f();
          videoEvents.g(
              com.iab.omid.library.timehop.adsession.video.a.a(true, Position.STANDALONE));
          break;
        case IMPRESSION:
          // Controller volume is divided by 100, so a value of 50 becomes 0.5f.
          float volume = controller.getVolume() / 100.0F;
          videoEvents.k(controller.getDuration(), volume);
          break;
        case CLICKED:
          videoEvents.a(InteractionType.CLICK);
          break;
        case VOLUME_CHANGED:
          videoEvents.m(controller.getVolume() / 100.0F);
          break;
        case PAUSED:
          videoEvents.i();
          break;
        case RESUMED:
          videoEvents.j();
          break;
        case FIRST_QUARTILE:
          videoEvents.f();
          break;
        case MIDPOINT:
          videoEvents.h();
          break;
        case THIRD_QUARTILE:
          videoEvents.l();
          break;
        case COMPLETED:
          videoEvents.b();
          break;
        case DESTROYED:
          videoEvents = null;
          break;
        default:
          break;
      }
    }
  }

  /**
   * Base session used directly for static ads; its fields are also shared with `VideoSession`.
   */
  public static class Session implements AdEvent.a, NimbusError.a {
    @Nullable
    b_2 session;
    @Nullable com.iab.omid.library.timehop.adsession.a events;
    boolean isStarted;
    /**
     * Ensures the impression is reported at most once per `Session`, even if IMPRESSION arrives
     * repeatedly.
     */
    boolean didFireImpression;

    public Session() {}

    @Override
    public void onAdEvent(AdEvent event) {
      if (session == null || events == null) {
        return;
      }

      switch (event) {
        case IMPRESSION:
          if (!didFireImpression) {
            didFireImpression = true;
            events.b();
          }
          break;
        case DESTROYED:
          // Dropping both references makes every later event and every `startOrUpdateSession` call
          // a no-op.
          session = null;
          events = null;
          break;
        default:
          break;
      }
    }

    /**
     * Can be called repeatedly: the view is passed to the session on each call, while the start
     * call happens only once per `Session`.
     */
    public void startOrUpdateSession(View view) {
      if (session != null) {
        session.e(view);
        if (!isStarted) {
          isStarted = true;
          session.f();
        }
      }
    }

    /**
     * The controller's view must be a `WebView`, otherwise the cast throws. The SDK session is not
     * created here but later, when a matching page finishes loading.
     */
    public void createAdSession(f_2 controller) {
      ((Collection) controller.b()).add(this);
      ((WebView) controller.getView()).setWebViewClient(
          new WebViewClient() {
            static final long $_classId = 2007715791L;

            @Override
            public void onPageFinished(WebView view, String url) {
              // Creates the session only for the first finished page whose URL contains a fixed
              // host string. Clearing the client afterwards keeps later page loads from reaching
              // this code.
              if (session == null && url.contains("valtator.com")) {
                session = b_2.b(
                    c_2.a(Owner.NATIVE, Owner.NONE, false),
                    d_2.a(partner, view, ""));
                events = com.iab.omid.library.timehop.adsession.a.a(session);
                view.setWebViewClient(null);
              }
            }

            public long $_getClassId() {
              return $_classId;
            }

            // Embrace WebView instrumentation hook
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
              // `$_getClassId` returns this same constant unless a subclass overrides it, in which
              // case the instrumentation hook is skipped.
              if ($_getClassId() != $_classId) {
                super.onPageStarted(view, url, favicon);
                return;
              }
              WebViewClientSwazzledHooks._preOnPageStarted(view, url, favicon);
              super.onPageStarted(view, url, favicon);
            }
          });
    }

    /**
     * A second call does nothing, because `session` has already been cleared.
     */
    public void finishSession() {
      if (session != null) {
        session.d();
        session = null;
        events = null;
      }
    }

    @Override
    public void onError(NimbusError error) {
      // Errors are forwarded with the generic type only while a session exists.
      if (session != null) {
        session.c(ErrorType.GENERIC, error.getMessage());
      }
    }
  }
}
