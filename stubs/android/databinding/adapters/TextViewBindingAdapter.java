// A stand-in for the old data binding adapters' text, text-size and drawable-top setters (com.android.databinding:adapters is not
// on Maven Central): sets the text only when it changed, so a rebind keeps the cursor and selection.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewBindingAdapter {
  private TextViewBindingAdapter() {}

  public static void setText(TextView view, CharSequence text) {
    CharSequence old = view.getText();
    if (text == old || (text == null && old.length() == 0)) return;
    if (text instanceof Spanned ? text.equals(old) : text != null && text.toString().contentEquals(old)) return;
    view.setText(text);
  }

  /** android:textSize: a dimension, in pixels. */
  public static void setTextSize(TextView view, float size) {
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  /** android:drawableTop: the drawable above the text, the other three kept. */
  public static void setDrawableTop(TextView view, Drawable drawable) {
    if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    Drawable[] drawables = view.getCompoundDrawables();
    view.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
  }
}
