/*
 * Shows one Instagram photo from a Conversation passed as an intent extra, with a pager below it
 * that switches between a comments page and a likes page. AndroidAnnotations fills the extra and
 * then runs init, which casts the conversation content to InstagramPhoto; initViews then loads the
 * image, hands the photo to the pager adapter and sets the button counts. The two buttons and the
 * pager stay in step: a tap moves the pager, and every page change restyles the buttons. A
 * ScreenshotObserver created in onCreate watches for screenshots only between onResume and
 * onPause, and scrolling shifts the photo up by half the scroll distance.
 */
package com.timehop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.timehop.data.model.conversation.Conversation;
import com.timehop.data.model.conversation.type.InstagramPhoto;
import com.timehop.mixpanel.ScreenshotTakenMixpanelEvent;
import com.timehop.ui.adapters.InstagramLikesCommentsPagerAdapter;
import com.timehop.ui.views.ScrollViewCustom;
import com.timehop.utilities.ScreenshotObserver;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_instagram_photo)
@OptionsMenu(R.menu.instagram_photo_menu)
public class InstagramPhotoActivity extends Activity implements ScrollViewCustom.OnScrollListener {

    /**
     * Filled from the launch intent before init runs; getLaunchIntent is the way to set it, and
     * its content must be an InstagramPhoto or the cast in init fails.
     */
    @Extra
    Conversation mConversation;

    private InstagramPhoto mInstagramPhoto;

    @ViewById(R.id.instagram_comments_button)
    Button mCommentsButton;

    @ViewById(R.id.instagram_likes_button)
    Button mLikesButton;

    @Bean
    InstagramLikesCommentsPagerAdapter mAdapter;

    @ViewById(R.id.instagram_photo_imageview)
    ImageView mImageView;

    @ViewById(R.id.viewpager)
    ViewPager mViewPager;

    @ViewById(R.id.scrollview)
    ScrollViewCustom mScrollView;

    private ScreenshotObserver mScreenshotObserver;

    public static Intent getLaunchIntent(Context context, Conversation conversation) {
        return InstagramPhotoActivity_.intent(context).mConversation(conversation).get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onResume first calls startWatching, and then given its dependencies
        // from the application component.
        mScreenshotObserver = new ScreenshotObserver(this, ScreenshotTakenMixpanelEvent.ScreenType.InstagramLikesComments);
        TimehopBaseApplication.get(this).getApplicationComponent().inject(mScreenshotObserver);
    }

    @AfterInject
    void init() {
        mInstagramPhoto = (InstagramPhoto) mConversation.getContent();
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScreenshotObserver.startWatching();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScreenshotObserver.stopWatching();
    }

    @OptionsItem(android.R.id.home)
    void onHomeTapped() {
        finish();
    }

    @AfterViews
    void initViews() {
        Picasso.with(this).load(mInstagramPhoto.getPhotoUrl()).fit().centerCrop().into(mImageView);
        mAdapter.setPhoto(mInstagramPhoto);
        mViewPager.setAdapter(mAdapter);
        mScrollView.setOnScrollListener(this);
        // The anonymous listener has its own onPageSelected, so the call names
        // InstagramPhotoActivity.this to reach the private method rather than calling itself.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                InstagramPhotoActivity.this.onPageSelected(position);
            }
        });
        // Setting the listener does not report the page already shown, so the page 0 styling is
        // applied here directly.
        onPageSelected(0);
        // A missing comments or likes object leaves that button with the text it has from the
        // layout.
        if (mInstagramPhoto.getComments() != null) {
            mCommentsButton.setText(String.valueOf(mInstagramPhoto.getComments().getCount()));
        }
        if (mInstagramPhoto.getLikes() != null) {
            mLikesButton.setText(String.valueOf(mInstagramPhoto.getLikes().getCount()));
        }
    }

    private void onPageSelected(int position) {
        // Page 0 is the comments page and any other position the likes page, matching the indexes
        // used by onCommentsClicked and onLikesClicked; the selected button gets the active icon
        // and blue text, the other the normal icon and the color state list.
        if (position == 0) {
            mCommentsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_instagram_comment_active, 0, 0, 0);
            mLikesButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_instagram_like, 0, 0, 0);
            mCommentsButton.setTextColor(getResources().getColor(R.color.blue));
            mLikesButton.setTextColor(getResources().getColorStateList(R.color.instagram_likes_comments_button));
        } else {
            mLikesButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_instagram_like_active, 0, 0, 0);
            mCommentsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_instagram_comment, 0, 0, 0);
            mLikesButton.setTextColor(getResources().getColor(R.color.blue));
            mCommentsButton.setTextColor(getResources().getColorStateList(R.color.instagram_likes_comments_button));
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moves the photo up by half the vertical scroll offset: t of 200 gives a translation of
        // -100.
        mImageView.setTranslationY(-0.5F * t);
    }

    @Click(R.id.instagram_comments_button)
    void onCommentsClicked() {
        mViewPager.setCurrentItem(0);
    }

    @Click(R.id.instagram_likes_button)
    void onLikesClicked() {
        mViewPager.setCurrentItem(1);
    }

    @OptionsItem(R.id.menu_share)
    void onShareClicked() {
        startActivity(ShareConversationActivity.getLaunchIntent(this, mConversation));
    }
}
