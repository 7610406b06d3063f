package screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.timehop.TimehopApplication;
import com.timehop.data.AuthType;
import com.timehop.data.Credentials;
import com.timehop.session.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import retrofit2.Response;
import stubs.StandInBackend;

/**
 * The start command, not a test: left out of the default test run (see pom.xml) and run with
 * -Dtest=ScreenshotRunner. It starts the stand-in backend on the port of the app's base URL
 * setting (api.base.url; when unset, on a free port that the setting is then pointed at), opens
 * a screen in Robolectric as the host would, lets it settle, and saves a PNG of the window.
 * System properties: screen = an activity class name or a deep link URI (default: the
 * manifest's launcher, DayActivity); screen.out = the PNG path (default target/screen.png);
 * screen.wait = how long the screen may load, in ms (default 3000); screen.phone = a phone number
 * to sign a new user up with first (without it the app starts signed out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class ScreenshotRunner {
  static final String BASE_URL = "api.base.url";

  @Test
  public void screen() throws Exception {
    String setting = System.getProperty(BASE_URL);
    StandInBackend backend = StandInBackend.start(setting == null ? 0 : URI.create(setting).getPort());
    if (setting == null) System.setProperty(BASE_URL, backend.url());
    try {
      Context app = ApplicationProvider.getApplicationContext();
      String phone = System.getProperty("screen.phone");
      if (phone != null) signUp(((TimehopApplication) app).getAppComponent().getSessionManager(), backend, phone);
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
    } finally {
      backend.stop();
    }
  }

  /** Signs a new user up with a phone number through the app's own session manager, as a user would. */
  private static void signUp(SessionManager sessions, StandInBackend backend, String phone)
      throws InterruptedException {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> sessions.verifyPhone(phone, c));
    Credentials credentials = new Credentials.PhoneNumber(phone, backend.codeSentTo(phone));
    Response<?> response = (Response<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> sessions.signUp(credentials, AuthType.SignUp, c));
    if (!response.isSuccessful()) throw new IllegalStateException("Sign-up failed: " + response.code());
  }

  /**
   * Starts the activity the intent resolves to through the manifest (an alias opens its target;
   * a class the manifest lacks is taken as named), and lets it load.
   */
  private static Activity open(Context app, Intent intent) throws Exception {
    if (intent.getComponent() == null) intent.setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
    String name;
    if (info != null) {
      name = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
    } else if (intent.getComponent() != null) {
      name = intent.getComponent().getClassName();
    } else {
      throw new IllegalArgumentException("No activity of the manifest opens " + intent);
    }
    Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    long end = System.currentTimeMillis() + Long.getLong("screen.wait", 3000);
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      Thread.sleep(16);
    }
    return activity;
  }
}
