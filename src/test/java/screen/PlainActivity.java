package screen;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A plain screen to try the start command on (-Dscreen=screen.PlainActivity): it shows what the
 * stand-in backend answers for the client config, read on a background thread.
 */
public class PlainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText("Hello from a plain activity");
    text.setTextSize(24);
    setContentView(text);
    new Thread(() -> {
      String shown;
      try (InputStream in = new URL(System.getProperty(ScreenshotRunner.BASE_URL) + "client_config").openStream()) {
        shown = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      } catch (IOException e) {
        shown = e.toString();
      }
      String answer = shown;
      runOnUiThread(() -> text.setText("Hello from a plain activity\n" + answer));
    }).start();
  }
}
