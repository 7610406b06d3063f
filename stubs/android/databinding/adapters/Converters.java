// A stand-in for the old data binding adapters' conversions (com.android.databinding:adapters is not
// on Maven Central): a colour bound where a drawable is expected becomes a ColorDrawable.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
  private Converters() {}

  public static ColorDrawable convertColorToDrawable(int color) {
    return new ColorDrawable(color);
  }
}
