package screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import com.revenuecat.purchases.Purchases;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.timehop.TimehopApplication;

import stubs.StandInBackend;

/**
 * The start command, not a test: left out of the default test run (see pom.xml) and run with
 * -Dtest=ScreenshotRunner. It starts the stand-in backend on the port of the app's base URL
 * setting (api.base.url; when unset, on a free port that the setting is then pointed at) before
 * the application builds its graph, signs a new user up, opens a screen in Robolectric as the
 * host would, lets it settle, and saves a PNG of the window.
 * System properties: screen = an activity class name or a deep link URI (default: the
 * manifest's launcher, DayActivity); screen.signin=false starts signed out; screen.out = the PNG
 * path (default target/screen.png); screen.wait = how long the screen may load, in ms (default
 * 3000).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class ScreenshotRunner {
  static final String BASE_URL = "api.base.url";

  private static StandInBackend backend;

  /** The backend starts, and the setting points at it, before the application builds its graph. */
  @BeforeClass
  public static void startBackend() throws Exception {
    String setting = System.getProperty(BASE_URL);
    backend = StandInBackend.start(setting == null ? 0 : URI.create(setting).getPort());
    if (setting == null) System.setProperty(BASE_URL, backend.url());
  }

  @AfterClass
  public static void stopBackend() {
    backend.stop();
  }

  @Test
  public void screen() throws Exception {
    Context app = ApplicationProvider.getApplicationContext();
    if (!"false".equals(System.getProperty("screen.signin"))) {
      SignIn.signUp((TimehopApplication) app);
      SignIn.alsoForOlderScreens((TimehopApplication) app);
      // The app configures its store for the user as the session changes, before a screen opens.
      long configured = System.currentTimeMillis() + 10_000;
      while (!Purchases.isConfigured() && System.currentTimeMillis() < configured) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Thread.sleep(16);
      }
    }
    // A screen's endless animations (the settings' membership row's turning plus, ...) ask for a
    // frame at each frame, and Robolectric's looper moves its clock to each frame asked for, so it
    // would never be idle: the host runs as a device with animations off.
    Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
    String target = System.getProperty("screen", "");
    Intent intent;
    if (target.isEmpty()) {
      intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()); // DayActivity
    } else if (target.contains(":")) {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
    } else {
      intent = new Intent(Intent.ACTION_MAIN).setClassName(app, target);
    }
    Activity activity = open(app, intent);
    // As the host would, a screen that hands over to another one and finishes is followed.
    Intent next;
    while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
      activity = open(app, next);
    }

    View decor = activity.getWindow().getDecorView();
    int width = activity.getResources().getDisplayMetrics().widthPixels;
    int height = activity.getResources().getDisplayMetrics().heightPixels;
    decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    decor.layout(0, 0, width, height);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File out = new File(System.getProperty("screen.out", "target/screen.png"));
    if (out.getParentFile() != null) out.getParentFile().mkdirs();
    try (OutputStream stream = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
    System.out.println("Screen of " + activity.getClass().getName() + " saved to " + out.getAbsolutePath());
  }

  /** Starts the activity the intent names or resolves to through the manifest, and lets it load. */
  private static Activity open(Context app, Intent intent) throws Exception {
    if (intent.getComponent() == null) {
      ResolveInfo info = app.getPackageManager().resolveActivity(intent.setPackage(app.getPackageName()), 0);
      if (info == null) throw new IllegalArgumentException("No activity of the manifest opens " + intent);
      intent.setClassName(app, info.activityInfo.name);
    }
    ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
    String name = info.targetActivity != null ? info.targetActivity : info.name; // an alias opens its target
    Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    long end = System.currentTimeMillis() + Long.getLong("screen.wait", 3000);
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      measureCompose(activity.getWindow().getDecorView());
      Thread.sleep(16);
    }
    return activity;
  }

  /** Compose measures what changed as a frame is drawn, which Robolectric doesn't do: its roots are measured here. */
  private static void measureCompose(View view) {
    if (view instanceof ViewRootForTest) {
      ((ViewRootForTest) view).measureAndLayoutForTest();
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) measureCompose(((ViewGroup) view).getChildAt(i));
    }
  }
}
