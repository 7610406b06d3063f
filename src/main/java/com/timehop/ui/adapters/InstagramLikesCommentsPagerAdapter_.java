/*
 * Subclass that can only be created through getInstance_, which stores the context and copies it
 * into the inherited mContext; rebind swaps in a new context the same way.
 */
package com.timehop.ui.adapters;

import android.content.Context;

public final class InstagramLikesCommentsPagerAdapter_
    extends InstagramLikesCommentsPagerAdapter
{
    private Context context_;

    private InstagramLikesCommentsPagerAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static InstagramLikesCommentsPagerAdapter_ getInstance_(Context context) {
        return new InstagramLikesCommentsPagerAdapter_(context);
    }

    private void init_() {
        mContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
