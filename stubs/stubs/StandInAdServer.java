/*
 * What the ad SDK stand-ins (Nimbus, Google Mobile Ads, AppLovin: none of them is served by a
 * public registry here) send their ad requests to: the stand-in backend, at the app's base URL
 * setting. It answers a plain house ad for the network's unit, or no fill.
 */
package stubs;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.di.NetworkDefaults;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class StandInAdServer {
  private static final ExecutorService REQUESTS = Executors.newCachedThreadPool();

  private StandInAdServer() {}

  /** Asks off the main thread, and hands the house ad (or null, no fill) back on it. */
  public static void requestAd(String network, String unit, String position, Consumer<JSONObject> onMain) {
    Handler main = new Handler(Looper.getMainLooper());
    REQUESTS.execute(() -> {
      JSONObject ad = requestAd(network, unit, position);
      main.post(() -> onMain.accept(ad));
    });
  }

  /**
   * Asks for an ad of this network for this unit (and place in the feed). Blocks: call it off the
   * main thread. Null is no fill, as is a server that is not set or can't be reached.
   */
  public static JSONObject requestAd(String network, String unit, String position) {
    String base = NetworkDefaults.INSTANCE.baseUrl("");
    if (base.isEmpty()) return null;
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(base + "ad_requests").openConnection();
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      connection.setRequestProperty("Content-Type", "application/json");
      JSONObject body = new JSONObject().put("network", network).put("unit", unit).put("position", position);
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
      }
      if (connection.getResponseCode() != 200) return null;
      try (InputStream in = connection.getInputStream()) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return new JSONObject(bytes.toString(StandardCharsets.UTF_8));
      }
    } catch (IOException | JSONException e) {
      return null;
    }
  }

  /** A house ad's view: its markup as styled text on white, at its size in dp. */
  public static TextView houseAdView(Context context, String markup, int widthDp, int heightDp) {
    float density = context.getResources().getDisplayMetrics().density;
    TextView view = new TextView(context);
    view.setText(Html.fromHtml(markup, Html.FROM_HTML_MODE_COMPACT));
    view.setGravity(Gravity.CENTER);
    view.setTextColor(Color.BLACK);
    view.setBackgroundColor(Color.WHITE);
    view.setLayoutParams(new FrameLayout.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
    return view;
  }
}
