// A stand-in for the old data binding adapters' image setter (com.android.databinding:adapters is not
// on Maven Central).
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
  private ImageViewBindingAdapter() {}

  public static void setImageDrawable(ImageView view, Drawable drawable) {
    view.setImageDrawable(drawable);
  }
}
