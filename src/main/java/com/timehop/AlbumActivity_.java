/*
 * A caller launches the activity through intent(context), setting the conversation with
 * mConversation(...). On creation the activity reads that extra back, then builds its views in a
 * fixed order.
 */
package com.timehop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import com.timehop.data.model.conversation.Conversation;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * The AndroidAnnotations subclass of {@link AlbumActivity}, in the form the annotation processor
 * writes it: it reads the extra, sets the layout, finds the grid, runs the {@code @AfterViews}
 * method and handles the home item; {@link #intent} builds the launch intent.
 */
public final class AlbumActivity_ extends AlbumActivity {
    public static final String M_CONVERSATION_EXTRA = "mConversation";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so mConversation is already set while the superclass's
        // onCreate runs.
        injectExtras_();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_view_album);
        // Must follow setContentView, or the grid view is not found yet.
        mGridView = findViewById(R.id.gridview);
        // Called last, once both mConversation and mGridView are set.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no such key, mConversation keeps whatever value it had.
        if (extras_ != null && extras_.containsKey(M_CONVERSATION_EXTRA)) {
            mConversation = (Conversation) extras_.getSerializable(M_CONVERSATION_EXTRA);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the item first; home is handled here only when it declines.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onHomeSelected();
            return true;
        }
        return false;
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, AlbumActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity can receive a result. From any other context the intent is started
            // plainly and requestCode is dropped.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public IntentBuilder_ mConversation(Conversation mConversation) {
            // Uses the key that injectExtras_ reads back with getSerializable and casts to
            // Conversation.
            return super.extra(M_CONVERSATION_EXTRA, mConversation);
        }
    }
}
