/*
 * ImageButton for an action bar that shows its content description as a short toast on long press,
 * with small side padding and an icon that is only scaled down.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.timehop.R;

public class SplitActionBarButton extends ImageButton implements View.OnLongClickListener {

  public SplitActionBarButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    int defaultPadding = (int) getResources().getDimension(R.dimen.padding_small);
    // Top and bottom padding are zero, so the icon uses the full bar height.
    setPadding(defaultPadding, 0, defaultPadding, 0);

    setOnLongClickListener(this);
    setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    setClickable(true);
  }

  @Override public boolean onLongClick(View view) {

    // Needs a content description set on the view, since toString() is called on it.
    Toast t = Toast.makeText(getContext(), getContentDescription().toString(), Toast.LENGTH_SHORT);
    t.show();

    // True consumes the long press, so no click follows it.
    return true;
  }
}
