/*
 * Shows one photo's comments and likes as two pages of a view pager. setPhoto stores the photo and
 * tells the pager to rebuild, getCount reports no pages until a photo is set, and each page view
 * is built fresh from the photo, added to the container, and removed on destroy.
 */
package com.timehop.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.data.model.conversation.type.InstagramPhoto;
import com.timehop.ui.views.InstagramCommentsView_;
import com.timehop.ui.views.InstagramLikesView_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/** The Instagram photo's two pages: its comments (page 0) and its likes (page 1). */
@EBean
public class InstagramLikesCommentsPagerAdapter extends PagerAdapter {

    @RootContext
    Context mContext;

    private InstagramPhoto mPhoto;

    public void setPhoto(InstagramPhoto photo) {
        mPhoto = photo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero until setPhoto runs, so instantiateItem, which reads mPhoto, is not asked for a
        // page while it is null.
        return mPhoto == null ? 0 : 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = position == 0
                ? InstagramCommentsView_.build(mContext, mPhoto.getComments())
                : InstagramLikesView_.build(mContext, mPhoto.getLikes());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check matches
        // them.
        return view == object;
    }
}
