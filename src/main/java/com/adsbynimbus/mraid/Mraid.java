/*
 * Connects an MRAID ad page in a WebView to the app: one instance per view is registered as the
 * page's mraid object, and events go back to the page as mraid.sendEvent scripts. Calls from the
 * page arrive off the UI thread, so they mostly record a requested state in pendingState or post
 * work with webView.post. onGlobalLayout is driven by the view tree listeners or posted by onLoad.
 * It applies pendingState, fires ready once and calls updateExposure, which measures how much of
 * the view is visible and informs the page and each EventListener.
 */
package com.adsbynimbus.mraid;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import ads.render.mraid.MraidWebViewClient;
import ads.render.mraid.MraidResourceIds;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class Mraid implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Example: boundsJson(0, 10, 320, 50) gives {"x":0,"y":10,"width":320,"height":50}.
     */
    public static String boundsJson(int x, int y, int width, int height) {
        return "{\"x\":" + x + ",\"y\":" + y + ",\"width\":" + width + ",\"height\":" + height + "}";
    }

    /**
     * Arguments must already be serialized JS values and are wrapped in an array: (viewableChange,
     * true) gives mraid.sendEvent("viewableChange",[true]); the event name is not escaped, and
     * every caller here passes an EVENT_ constant.
     */
    public static String sendEventScript(String event, String eventArgsJson) {
        return "mraid.sendEvent(\"" + event + "\",[" + eventArgsJson + "]);";
    }

    /**
     * The input is a dp value despite its name: 50 dp at density 2.0 gives 100 px.
     */
    public static int dpToPx(Resources resources, float density) {
        return Math.round(density * resources.getDisplayMetrics().density);
    }

    /**
     * Rounds to the nearest dp: 101 px at density 2.0 is 50.5, which becomes 51.
     */
    public static int pxToDp(Resources resources, float px) {
        return Math.round(px / resources.getDisplayMetrics().density);
    }

    /**
     * evaluateJavascript exists from API 19, and older devices load a javascript: URL instead.
     * Like other WebView calls this belongs on the UI thread, which is why bridge methods post a
     * JavascriptRunnable.
     */
    public static void executeJavascript(final WebView webView, final String script) {
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    public static class JavascriptRunnable implements Runnable {
        public final WebView webView;
        public final String script;

        public JavascriptRunnable(WebView webView, String script) {
            this.webView = webView;
            this.script = script;
        }

        @Override
        public void run() {
            executeJavascript(webView, script);
        }
    }

    public final WebView webView;
    /**
     * Filled by updateExposure, so it stays at 0,0 until ready; getProperties reads it for
     * currentPosition.
     */
    public final int[] screenLocation;
    /**
     * Visible part of the view in pixels, refreshed by onGlobalLayout and updateExposure; it must
     * be empty before a pending hidden state is applied.
     */
    public final Rect visibleRect;
    public final CopyOnWriteArrayList<EventListener> listeners;

    /**
     * state is what the page sees, and pendingState holds a requested transition until
     * onGlobalLayout applies it. Both are volatile because bridge methods write them on the
     * JavaScript thread while the UI thread reads them.
     */
    public volatile String state;
    public volatile String pendingState;
    /**
     * Set true in the first onGlobalLayout after onLoad and never reset; updateExposure does
     * nothing before then.
     */
    public boolean ready;
    public boolean initialized;

    /**
     * Maximum ad size in dp; 0 means unknown, and onGlobalLayout then takes both values from the
     * view's size.
     */
    public int maxWidthDip;
    public int maxHeightDip;
    public int screenHeight;
    public int screenWidth;
    /**
     * Last measured visible share, from 0 to 100; starting at 0 makes the first positive
     * measurement count as becoming viewable.
     */
    public float exposure;
    public long lastUpdateMillis = 0L;

    public String placementType;
    public String advertisingId;

    public boolean isInitialized;
    public byte[] scratchBuffer;

    public boolean useCustomClose;
    public boolean allowOffscreen;
    public boolean orientationLocked;
    public boolean allowOrientationChange;
    public boolean limitAdTracking;
    public boolean isModal;

    /**
     * Stored by setProperties and echoed back by getProperties.
     */
    public int resizeWidth;
    public int resizeHeight;
    public int expandWidth;
    public int expandHeight;
    public int offsetX;
    public int offsetY;

    public String forceOrientation;

    public Mraid(WebView view) {
        webView = view;
        visibleRect = new Rect();
        screenLocation = new int[2];
        listeners = new CopyOnWriteArrayList<>();
        placementType = PLACEMENT_INTERSTITIAL;
        state = STATE_LOADING;
        initialized = false;
        view.setWebViewClient(new MraidWebViewClient(this));
        view.setWebChromeClient(new WebChromeClient());

        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setAllowFileAccess(true);
        view.getSettings().setAllowContentAccess(true);
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        view.addJavascriptInterface(this, "mraid");
        if (Build.VERSION.SDK_INT >= 21) {
            view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        // ready is still false, so this call returns at once and exposure stays 0.
        updateExposure();
    }

    /**
     * Caches the instance in the view's tag, so repeated calls share one Mraid and the
     * constructor's WebView setup runs once per view.
     */
    public static Mraid from(WebView view) {
        Mraid mraidTag = (Mraid) view.getTag(MraidResourceIds.mraid_client);
        if (mraidTag == null) {
            mraidTag = new Mraid(view);
            view.setTag(MraidResourceIds.mraid_client, mraidTag);
        }
        return mraidTag;
    }

    private static final String TAG = "[MRAID]";
    private static final String VERSION = "3.0";

    private static final String STATE_LOADING = "loading";
    private static final String STATE_DEFAULT = "default";
    private static final String STATE_EXPANDED = "expanded";
    private static final String STATE_RESIZED = "resized";
    private static final String STATE_HIDDEN = "hidden";
    private static final String EVENT_STATE_CHANGE = "stateChange";
    private static final String EVENT_EXPOSURE_CHANGE = "exposureChange";
    private static final String EVENT_VIEWABLE_CHANGE = "viewableChange";
    private static final String EVENT_READY = "ready";
    private static final String EVENT_ERROR = "error";

    private static final String SUPPORT_FEATURE_CALENDAR = "calendar";
    private static final String SUPPORT_FEATURE_INLINE_VIDEO = "inlineVideo";
    private static final String SUPPORT_FEATURE_LOCATION = "location";
    private static final String SUPPORT_FEATURE_SMS = "sms";
    private static final String SUPPORT_FEATURE_STORE_PICTURE = "storePicture";
    private static final String SUPPORT_FEATURE_TEL = "tel";
    private static final String SUPPORT_FEATURE_VPAID = "vpaid";

    public static final String PLACEMENT_INLINE = "inline";
    public static final String PLACEMENT_INTERSTITIAL = "interstitial";

    public void updateExposure() {
        if (ready) {
            webView.getLocationOnScreen(screenLocation);
            // Visible area times 100 over full area, or 0 when the view is off screen,
            // transparent, not VISIBLE or fails the ViewCompat check. Example: a 300 by 250 view
            // with 300 by 125 visible gives 37500 * 100 / 75000 = 50.
            float exposure = webView.getGlobalVisibleRect(visibleRect)
                    && webView.getAlpha() != .0F && webView.getVisibility() == View.VISIBLE
                    && ViewCompat.z(webView)
                    ? visibleRect.width() * visibleRect.height() * 100.0F / (webView.getWidth() * webView.getHeight())
                    : 0F;

            if (exposure != this.exposure) {
                // viewableChange fires only when crossing zero: 0 to positive sends true, positive
                // to 0 sends false, while 50 to 80 sends nothing.
                if (exposure > 0 && this.exposure == 0 || exposure == 0) {
                    executeJavascript(
                            webView,
                            sendEventScript(
                                    EVENT_VIEWABLE_CHANGE,
                                    exposure == 0 ? "false" : "true"
                            )
                    );
                }

                this.exposure = exposure;

                for (EventListener listener : listeners) {
                    listener.onExposureChanged(exposure);
                }

                // exposureChange follows every change and carries the visible rect in pixels,
                // unlike the dp values from getProperties.
                executeJavascript(
                        webView,
                        sendEventScript(
                                EVENT_EXPOSURE_CHANGE,
                                exposure + "," + boundsJson(
                                        visibleRect.left,
                                        visibleRect.top,
                                        visibleRect.width(),
                                        visibleRect.height()
                                )
                        )
                );
                // Only a change resets this, so while exposure is stable each scroll still
                // measures.
                lastUpdateMillis = System.currentTimeMillis();
            }
        }
    }

    @JavascriptInterface
    public String getVersion() {
        return Mraid.VERSION;
    }

    /**
     * Empty or null URLs are ignored. A failure to start the activity, such as no app for the URL,
     * becomes an error event posted to the UI thread.
     */
    @JavascriptInterface
    public void open(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (final Exception e) {
            webView.post(new JavascriptRunnable(
                    webView,
                    sendEventScript(EVENT_ERROR, JSONObject.quote(e.getMessage()))
            ));
        }
    }

    /**
     * Unlike open there is no empty check; any exception from a bad URL goes through the same
     * posted error event.
     */
    @JavascriptInterface
    public void playVideo(String url) {
        try {
            Uri uri = Uri.parse(url);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setDataAndType(uri, "video/*");
            webView.getContext().startActivity(intent);
        } catch (final Exception e) {
            webView.post(new JavascriptRunnable(
                    webView,
                    sendEventScript(EVENT_ERROR, JSONObject.quote(e.getMessage()))
            ));
        }
    }

    /**
     * Only records a request: expanded or resized asks for default, and default asks for hidden in
     * an interstitial; other cases change nothing. onGlobalLayout decides when the request is
     * applied.
     */
    @JavascriptInterface
    public void close() {
        switch (state) {
            case STATE_EXPANDED:
            case STATE_RESIZED:
                pendingState = STATE_DEFAULT;
                break;
            case STATE_DEFAULT:
                if (PLACEMENT_INTERSTITIAL.equals(placementType)) {
                    pendingState = STATE_HIDDEN;
                }
                break;
        }
    }

    /**
     * Answers from granted permissions (0 is PERMISSION_GRANTED) or hardware acceleration; sms,
     * vpaid, unknown and empty names give false.
     */
    @JavascriptInterface
    public boolean supports(String feature) {
        if (!TextUtils.isEmpty(feature)) {
            switch (feature) {
                case SUPPORT_FEATURE_CALENDAR:
                    return ContextCompat.checkSelfPermission(webView.getContext(), "android.permission.WRITE_CALENDAR") == 0;
                case SUPPORT_FEATURE_INLINE_VIDEO:
                    return webView.isHardwareAccelerated();
                case SUPPORT_FEATURE_LOCATION:
                    return ContextCompat.checkSelfPermission(webView.getContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0
                            || ContextCompat.checkSelfPermission(webView.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0;
                case SUPPORT_FEATURE_SMS:
                    break;
                case SUPPORT_FEATURE_STORE_PICTURE:
                    return ContextCompat.checkSelfPermission(webView.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
                case SUPPORT_FEATURE_TEL:
                    return ContextCompat.checkSelfPermission(webView.getContext(), "android.permission.CALL_PHONE") == 0;
                case SUPPORT_FEATURE_VPAID:
                    break;
            }
        }
        return false;
    }

    /**
     * Called from the page, so the measurement is posted to the UI thread.
     */
    @JavascriptInterface
    public void exposureAdded() {
        webView.post(() -> updateExposure());
    }

    /**
     * Returns JSON text for the page to parse. Positions and sizes are converted to dp except
     * maxSize, which is already stored in dp; unlisted names reach the final return.
     */
    @JavascriptInterface
    public String getProperties(String propertyName) {
        if (!TextUtils.isEmpty(propertyName)) {
            final Resources resources;
            switch (propertyName) {
                case "screenSize":
                    resources = webView.getResources();
                    return "{\"width\":" + pxToDp(resources, screenWidth) + ",\"height\":" + pxToDp(resources, screenHeight) + "}";
                case "maxSize":
                    return "{\"width\":" + maxWidthDip + ",\"height\":" + maxHeightDip + "}";
                // Based on the location from the last updateExposure, so it reads 0,0 until the ad
                // is ready.
                case "currentPosition":
                    resources = webView.getResources();
                    return boundsJson(
                            pxToDp(resources, screenLocation[0]),
                            pxToDp(resources, screenLocation[1]),
                            pxToDp(resources, webView.getWidth()),
                            pxToDp(resources, webView.getHeight())
                    );
                // Uses the offset within the parent rather than the screen.
                case "defaultPosition":
                    resources = webView.getResources();
                    return boundsJson(
                            pxToDp(resources, webView.getLeft()),
                            pxToDp(resources, webView.getTop()),
                            pxToDp(resources, webView.getWidth()),
                            pxToDp(resources, webView.getHeight())
                    );
                case "currentAppOrientation":
                    String currentOrientation = webView.getResources().getConfiguration()
                            .orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
                    return "{\"orientation\":\"" + currentOrientation + "\",\"locked\":" + orientationLocked + "}";
                case "orientation":
                    return "{\"allowOrientationChange\":" + allowOrientationChange + ",\"forceOrientation\":" + (forceOrientation == null ? "null" : JSONObject.quote(forceOrientation)) + "}";
                case "expand":
                    return "{\"width\":" + expandWidth + ",\"height\":" + expandHeight + ",\"useCustomClose\": " + useCustomClose + ", \"isModal\":" + isModal + "}";
                case "resize":
                    return "{\"width\":" + resizeWidth + ",\"height\":" + resizeHeight + ",\"offsetX\":" + offsetX +
                            ",\"offsetY\":" + offsetY + ",\"customClosePosition\":\"deprecated\"" +
                            ",\"allowOffscreen\":" + allowOffscreen + "}";
                case "location":
                    return "-1";
            }
        }
        return "";
    }

    @JavascriptInterface
    public String getState() {
        return state;
    }

    /**
     * Uses the stored exposure, so it stays false until ready is set and a positive value is
     * measured, even if the view is already on screen.
     */
    @JavascriptInterface
    public boolean isViewable() {
        return exposure > 0f && webView.getAlpha() > 0f && webView.getVisibility() == View.VISIBLE;
    }

    /**
     * Posting onGlobalLayout makes ready and stateChange fire on the UI thread even when no layout
     * pass follows.
     */
    @JavascriptInterface
    public void onLoad() {
        pendingState = STATE_DEFAULT;
        webView.post(this::onGlobalLayout);
    }

    @JavascriptInterface
    public void resize() {
        if (PLACEMENT_INLINE.equals(placementType)) {
            pendingState = STATE_RESIZED;
            Log.d(TAG, "Feature not implemented");
        }
    }

    @JavascriptInterface
    public void expand(String url) {
        if (PLACEMENT_INLINE.equals(placementType)) {
            pendingState = STATE_EXPANDED;
            Log.d(TAG, "Feature not implemented");
        }
    }

    @JavascriptInterface
    public void storePicture(String url) {
        if (supports(SUPPORT_FEATURE_STORE_PICTURE)) {
            Log.d(TAG, "Feature not implemented");
        }
    }

    @JavascriptInterface
    public void createCalendarEvent() {
        if (supports(SUPPORT_FEATURE_CALENDAR)) {
            Log.d(TAG, "Feature not implemented");
        }
    }

    @JavascriptInterface
    public void unload() {
        Log.d(TAG, "Feature not implemented");
    }

    @JavascriptInterface
    public String getPlacementType() {
        return placementType;
    }

    /**
     * The name field selects which group of values to update. Unknown names are ignored, and bad
     * JSON or a missing name becomes a posted error event.
     */
    @JavascriptInterface
    public void setProperties(String propertiesJson) {
        try {
            JSONObject properties = new JSONObject(propertiesJson);
            String propertyName = properties.getString("name");
            switch (propertyName) {
                case "orientation":
                    if (properties.has("allowOrientationChange"))
                        allowOrientationChange = properties.getBoolean("allowOrientationChange");
                    if (properties.has("forceOrientation"))
                        forceOrientation = properties.getString("forceOrientation");
                    break;
                case "expand":
                    // optInt gives 0 for a missing size, and a size that is not positive keeps the
                    // previous value.
                    int expandWidth = properties.optInt("width");
                    int expandHeight = properties.optInt("height");
                    if (expandWidth > 0) this.expandWidth = expandWidth;
                    if (expandHeight > 0) this.expandHeight = expandHeight;
                    // Overwritten every time, and becomes false when the key is absent.
                    this.useCustomClose = properties.optBoolean("useCustomClose");
                    break;
                case "resize":
                    int resizeWidth = properties.optInt("width");
                    int resizeHeight = properties.optInt("height");
                    // Integer.MIN_VALUE marks a missing offset, so 0 and negative offsets still
                    // count. Example: {name: resize, width: 300, offsetX: -10} sets width 300 and
                    // offsetX -10 and keeps the height and offsetY.
                    int offsetX = properties.optInt("offsetX", Integer.MIN_VALUE);
                    int offsetY = properties.optInt("offsetY", Integer.MIN_VALUE);

                    if (resizeWidth > 0) this.resizeWidth = resizeWidth;
                    if (resizeHeight > 0) this.resizeHeight = resizeHeight;
                    if (offsetX != Integer.MIN_VALUE) this.offsetX = offsetX;
                    if (offsetY != Integer.MIN_VALUE) this.offsetY = offsetY;

                    if (properties.has("allowOffscreen")) {
                        this.allowOffscreen = properties.optBoolean("allowOffscreen");
                    }
                    break;
            }
        } catch (final JSONException e) {
            webView.post(new JavascriptRunnable(
                    webView,
                    sendEventScript(EVENT_ERROR, JSONObject.quote(e.getMessage()))
            ));
        }
    }

    /**
     * Applies the limit to the layout params only for interstitials or an expanded ad;
     * getLayoutParams() must be non-null in that case.
     */
    public void setMaxSizeDip(int widthDip, int heightDip) {
        maxWidthDip = widthDip;
        maxHeightDip = heightDip;
        if (PLACEMENT_INTERSTITIAL.equals(placementType) || STATE_EXPANDED.equals(state)) {
            // Dimensions of 0 or WRAP_CONTENT are kept, and others become the limit in px, so 320
            // by 480 dp at density 2.0 gives 640 by 960.
            if (webView.getLayoutParams().width != 0 && webView.getLayoutParams().width != ViewGroup.LayoutParams.WRAP_CONTENT)
                webView.getLayoutParams().width = dpToPx(webView.getResources(), widthDip);
            if (webView.getLayoutParams().height != 0 && webView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT)
                webView.getLayoutParams().height = dpToPx(webView.getResources(), heightDip);
            webView.requestLayout();
        }
    }

    public void setPlacementType(String placementType) {
        this.placementType = placementType;
    }

    /**
     * Publishes window.MRAID_ENV to the page. The advertising id is inserted between quotes
     * without escaping, so a null id appears as the text null.
     */
    public void setAdInfo(String advertisingId, boolean limitAdTracking) {
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
        executeJavascript(
                webView,
                "window.MRAID_ENV={" +
                        "version:\"" + VERSION + "\"," +
                        "sdk:\"" + "nimbus-android" + "\"," +
                        "sdkVersion:\"" + "" + "\"," +
                        "appId:\"" + webView.getContext().getPackageName() + "\"," +
                        "ifa:\"" + advertisingId + "\"," +
                        "limitAdTracking:" + limitAdTracking + "," +
                        "coppa:false};"
        );
    }

    /**
     * Registers this instance for layout and scroll callbacks on the current ViewTreeObserver;
     * removeListeners unregisters the same instance.
     */
    public void attachListeners() {
        webView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        webView.getViewTreeObserver().addOnScrollChangedListener(this);
    }

    public void removeListeners() {
        webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        webView.getViewTreeObserver().removeOnScrollChangedListener(this);
    }

    /**
     * Order matters here: ready is announced before any stateChange, and updateExposure runs last
     * so it already sees ready as true.
     */
    @Override
    public void onGlobalLayout() {
        // Takes the view's own size in dp when no maximum was set.
        if (maxHeightDip == 0 || maxWidthDip == 0) {
            maxWidthDip = pxToDp(webView.getResources(), webView.getWidth());
            maxHeightDip = pxToDp(webView.getResources(), webView.getHeight());
        }
        webView.getGlobalVisibleRect(visibleRect);
        if (!ready && STATE_DEFAULT.equals(pendingState)) {
            ready = true;
            executeJavascript(webView, sendEventScript(EVENT_READY, ""));
        }
        // A pending default is applied only from loading, and a pending hidden only once the
        // visible rect is empty; resized or expanded stay pending, and any request not applied
        // waits for a later pass. After onLoad the state is loading, so it becomes default,
        // pendingState clears and stateChange default is sent.
        if (pendingState != null) {
            boolean isPendingState = false;
            switch (pendingState) {
                case STATE_RESIZED:
                case STATE_EXPANDED:
                    break;
                case STATE_DEFAULT:
                    isPendingState = STATE_LOADING.equals(state);
                    break;
                case STATE_HIDDEN:
                    isPendingState = visibleRect.isEmpty();
            }

            if (isPendingState) {
                state = pendingState;
                pendingState = null;
                executeJavascript(webView, sendEventScript(EVENT_STATE_CHANGE, '"' + state + '"'));
            }
        }
        updateExposure();
    }

    /**
     * Measures only when more than 100 ms have passed since the last exposure change: after a
     * change at 1000 ms, a scroll at 1050 is skipped and one at 1101 measures.
     */
    @Override
    public void onScrollChanged() {
        if (System.currentTimeMillis() - lastUpdateMillis > 100) {
            updateExposure();
        }
    }

    /**
     * Receives each new exposure percentage from updateExposure, only when the value changes.
     */
    public interface EventListener {
        void onExposureChanged(float percent);
    }
}
