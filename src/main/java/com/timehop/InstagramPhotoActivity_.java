/*
 * Builds InstagramPhotoActivity in a set order. The conversation extra and the pager adapter are
 * set, and init has run, before super.onCreate. The layout, the view lookups, the comments and
 * likes listeners, and then initViews follow. The options menu inflates the photo menu, and its
 * home and share items go to the parent's handlers unless the parent's own handling consumes them
 * first. intent() starts the screen with the conversation attached.
 */
package com.timehop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.timehop.data.model.conversation.Conversation;
import com.timehop.ui.adapters.InstagramLikesCommentsPagerAdapter_;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * The AndroidAnnotations subclass of {@link InstagramPhotoActivity}, in the form the annotation
 * processor writes it: it reads the extra, builds the pager adapter bean, runs the
 * {@code @AfterInject} method, sets the layout, finds the views, wires the two buttons, runs the
 * {@code @AfterViews} method and handles the options menu; {@link #intent} builds the launch intent.
 */
public final class InstagramPhotoActivity_ extends InstagramPhotoActivity {
    public static final String M_CONVERSATION_EXTRA = "mConversation";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectExtras_();
        // The adapter is taken from the bean with this activity as context, so it exists before
        // init runs.
        mAdapter = InstagramLikesCommentsPagerAdapter_.getInstance_(this);
        // init runs before super.onCreate and before any view is found, so it can use the extra
        // and the adapter but no views.
        init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_photo);
        mCommentsButton = findViewById(R.id.instagram_comments_button);
        mLikesButton = findViewById(R.id.instagram_likes_button);
        mImageView = findViewById(R.id.instagram_photo_imageview);
        mViewPager = findViewById(R.id.viewpager);
        mScrollView = findViewById(R.id.scrollview);
        // Neither button is null-checked, so the layout must contain both.
        mCommentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCommentsClicked();
            }
        });
        mLikesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLikesClicked();
            }
        });
        // Runs once all five view fields are assigned.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey(M_CONVERSATION_EXTRA)) {
            // Without the bundle or the key, mConversation keeps whatever value it had.
            mConversation = (Conversation) extras_.getSerializable(M_CONVERSATION_EXTRA);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.instagram_photo_menu, menu);
        // The menu is inflated before super runs, so the parent sees the items already in the
        // menu.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and share are only handled here when the parent's handling returns false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onHomeTapped();
            return true;
        }
        // The menu's share item leads to the same onShareClicked handler.
        if (item.getItemId() == R.id.menu_share) {
            onShareClicked();
            return true;
        }
        return false;
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, InstagramPhotoActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // From an activity, the result comes back with this request code; from any other
            // context the code is lost.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public IntentBuilder_ mConversation(Conversation mConversation) {
            // Written under the key injectExtras_ reads.
            return super.extra(M_CONVERSATION_EXTRA, mConversation);
        }
    }
}
