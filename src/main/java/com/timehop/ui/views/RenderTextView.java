package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.timehop.data.model.conversation.Conversation;
import com.timehop.utilities.YearColorUtil;

import org.androidannotations.annotations.EView;

/**
 * A conversation without a photo drawn as a square image for Instagram: its text and how many
 * years ago it was, white on its year's colour.
 */
@EView
public class RenderTextView extends TextView {
    static final int SIZE_PX = 640;

    public RenderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConversation(Conversation conversation) {
        int padding = SIZE_PX / 10;
        setPadding(padding, padding, padding, padding);
        setWidth(SIZE_PX);
        setMinHeight(SIZE_PX);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(24);
        setBackgroundColor(YearColorUtil.getColorForYear(getContext(), conversation.getContent().getYearsAgo()));
        String text = conversation.getContent().getText();
        setText((text != null ? text + "\n\n" : "") + conversation.getContent().getYearsAgoText());
    }
}
