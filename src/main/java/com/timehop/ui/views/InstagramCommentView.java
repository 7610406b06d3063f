/*
 * Single text view for an Instagram comment: the commenter's username in bold and the username
 * color, then a space and the comment text in the regular typeface, all built once in the
 * constructor.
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
import com.timehop.data.model.instagram.InstagramComment;
import com.timehop.ui.views.text.TimehopTypefaceSpan;

public class InstagramCommentView extends TextView {
    private final InstagramComment mComment;

    public InstagramCommentView(Context context, InstagramComment mComment) {
        super(context);

        this.mComment = mComment;

        // Adds no fixed extra spacing but stretches each line to 1.2 times its normal height.
        setLineSpacing(0, 1.2f);

        SpannableString username = TimehopTypefaceSpan.format(
                context,
                mComment.getUser().getUsername(),
                Typeface.BOLD);
        int color = getResources().getColor(R.color.instagram_username_color);
        // The color span covers exactly the username, so it does not spread into the comment text
        // joined after it.
        username.setSpan(new ForegroundColorSpan(color),
                0,
                username.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString comment = TimehopTypefaceSpan.format(context, " " + mComment.getText());
        setText(TextUtils.concat(username, comment));
    }

}
