// A stand-in for the old data binding runtime's resource helper (com.android.databinding:library is
// not on Maven Central): the generated bindings read colours and drawables through it.
package android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DynamicUtil {
  private DynamicUtil() {}

  public static int getColorFromResource(View view, int resourceId) {
    return view.getContext().getColor(resourceId);
  }

  public static Drawable getDrawableFromResource(View view, int resourceId) {
    return view.getContext().getDrawable(resourceId);
  }
}
