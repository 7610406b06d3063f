/*
 * Shows a list of ContentSource items, each in a ContentSourceItemView that is reused whenever the
 * list passes one back.
 */
package com.timehop.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.timehop.data.model.v2.ContentSource;
import com.timehop.ui.views.ContentSourceItemView;

public class ContentSourceAdapter extends ArrayAdapter<ContentSource> {
  public ContentSourceAdapter(final Context context) {
    // Resource 0 is never inflated because getView builds its own views.
    super(context, 0);
  }

  @Override
  public long getItemId(final int position) {
    // The id is just the position, so ids shift when items are inserted or removed.
    return position;
  }

  @Override
  public View getView(final int position, View convertView,
      final ViewGroup viewGroup) {
    ContentSourceItemView view = (ContentSourceItemView) convertView;

    if (view == null) {
      view = new ContentSourceItemView(viewGroup.getContext(), null);
    }

    view.setContentSource(getItem(position));

    return view;
  }
}
