/*
 * A horizontal row of square, selectable image tools. setShareTools clears the row and adds one
 * RadioImageView per ShareTool, in collection order, using each tool's image and id.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.timehop.R;
import com.timehop.ui.ShareTool;

import java.util.Collection;

public class ShareToolbarView extends RadioImageViewGroup {
    public ShareToolbarView(Context context) {
        this(context, null, 0);
    }

    public ShareToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareToolbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(HORIZONTAL);
    }

    private void addTool(ShareTool tool) {
        RadioImageView radioImageView = new RadioImageView(getContext());
        radioImageView.setImageResource(tool.getImageResource());
        // The view id is the tool id, which is the value PolaroidShareLayout switches on in
        // onItemChecked.
        radioImageView.setId(tool.getId());

        // 72 dp converted to pixels for the current screen, used for both width and height. For
        // example, at density 2.0 it gives 144 px.
        int toolWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 72.0f,
                getResources().getDisplayMetrics());
        radioImageView.setLayoutParams(new ViewGroup.LayoutParams(toolWidth, toolWidth));

        int padding = getResources().getDimensionPixelSize(R.dimen.padding_small);
        radioImageView.setPadding(padding, padding, padding, padding);
        radioImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The small padding keeps the icon inset, and CENTER_INSIDE scales it down to fit without
        // cropping.
        radioImageView.setBackgroundResource(R.drawable.bg_tool_item);

        addView(radioImageView);
    }

    public void setShareTools(Collection<ShareTool> tools) {
        // Replaces the tools rather than appending, so calling this again does not duplicate them.
        // An empty collection leaves an empty row.
        removeAllViews();

        for (ShareTool tool : tools) {
            addTool(tool);
        }
    }

}
