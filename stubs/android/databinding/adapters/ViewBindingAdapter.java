// A stand-in for the old data binding adapters' view setters (com.android.databinding:adapters is not
// on Maven Central).
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
  private ViewBindingAdapter() {}

  public static void setBackground(View view, Drawable drawable) {
    view.setBackground(drawable);
  }
}
