/*
 * Single bold line listing Instagram likers' usernames in the username color, separated by commas.
 * A trailing "and N more" entry is added when the like count exceeds the names listed. The text is
 * built in the constructor; init, run after construction, sets padding_medium on all sides.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.data.model.instagram.InstagramLikes;
import com.timehop.data.model.instagram.InstagramUser;
import com.timehop.ui.views.text.TimehopTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

@EView
public class InstagramLikesView extends TextView {

    @DimensionPixelSizeRes(R.dimen.padding_medium) int mPadding;

    public InstagramLikesView(Context context, InstagramLikes mLikes) {
        super(context);

        List<String> likes = new ArrayList<String>();
        if (mLikes != null && mLikes.getLikes() != null) {
            for (InstagramUser like : mLikes.getLikes()) {
                likes.add(like.getUsername());
            }
        }
        // For example, usernames A and B with a count of 5 give extra 3 and the text "A, B, and 3
        // more". A null mLikes leaves the list empty and the text empty.
        if (mLikes != null && likes.size() < mLikes.getCount()) {
            int extra = mLikes.getCount() - likes.size();
            likes.add("and " + extra + " more");
        }

        String s = TextUtils.join(", ", likes);
        SpannableString content = TimehopTypefaceSpan.format(getContext(),
                s,
                Typeface.BOLD);
        int color = getResources().getColor(R.color.instagram_username_color);
        // The color span covers the whole text, including the "and N more" entry.
        content.setSpan(new ForegroundColorSpan(color),
                0,
                content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(content);
    }

    @AfterInject void init() {
        setPadding(mPadding, mPadding, mPadding, mPadding);
    }
}
