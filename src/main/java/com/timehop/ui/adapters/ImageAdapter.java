/*
 * Feeds a list view, such as a grid, from a list of image URLs. getCount and getItem read the list
 * directly, and getView makes or reuses a square ImageView and has Picasso load that position's
 * URL into it.
 */
package com.timehop.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.timehop.R;

import java.util.List;

/** A grid of photos, one square image cell a URL (the album screen casts each cell to ImageView). */
public class ImageAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mUrls;

    public ImageAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    @Override public int getCount() { return mUrls.size(); }

    @Override public String getItem(int position) { return mUrls.get(position); }

    @Override public long getItemId(int position) { return position; }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, since its size and scale type were set when it was
        // first made, so only the image is loaded again.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // Each side is a third of the screen width, e.g. a 1080-pixel-wide screen gives 360 by
            // 360 cells.
            int size = mContext.getResources().getDisplayMetrics().widthPixels / 3;
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Picasso.with(mContext).load(getItem(position))
                .error(R.drawable.no_image).placeholder(R.color.gray)
                .resize(300, 300).centerInside()
                .into(imageView);
        return imageView;
    }
}
