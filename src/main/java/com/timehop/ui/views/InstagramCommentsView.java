/*
 * Vertical stack of comment rows for an Instagram post, built entirely in the constructor. It adds
 * one InstagramCommentView per comment present, then a bold "and N more" line when the total count
 * exceeds the rows shown. Padding comes later, from init once mPadding has been resolved.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.data.model.instagram.InstagramComment;
import com.timehop.data.model.instagram.InstagramComments;
import com.timehop.ui.views.text.TimehopTypefaceSpan;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

@EViewGroup
public class InstagramCommentsView extends LinearLayout {

    @DimensionPixelSizeRes(R.dimen.padding_medium) int mPadding;

    public InstagramCommentsView(Context context, InstagramComments mComments) {
        super(context);
        setOrientation(VERTICAL);

        //Add comments
        removeAllViews();
        if (mComments != null && mComments.getComments() != null) {
            for (InstagramComment comment : mComments.getComments()) {
                addView(new InstagramCommentView(getContext(), comment));
            }
        }

        //If there is more comments than we can show, add text
        if (mComments != null && mComments.getCount() > getChildCount()) {
            int extra = mComments.getCount() - getChildCount();

            TextView tv = new TextView(getContext());
            tv.setLineSpacing(0, 1.2f);

            SpannableString more = TimehopTypefaceSpan.format(getContext(),
                    "and " + extra + " more",
                    Typeface.BOLD);
            tv.setText(more);
            addView(tv);
        }
    }

    /**
     * Runs after construction, once mPadding is set, so padding_medium is applied on all four
     * sides.
     */
    @AfterInject
    void init() {
        setPadding(mPadding, mPadding, mPadding, mPadding);
    }
}
