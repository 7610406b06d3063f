/*
 * Runs ImageShareActivity's annotated setup in a fixed order and adds a launch-intent builder.
 * onCreate copies the conversation extra into the parent's field before super.onCreate, then sets
 * the layout, looks up the views and wires the share button, and calls initView last, so initView
 * can use both the extra and the views. sendImage is moved onto a background executor, and home
 * taps the parent leaves unhandled go to onHomeClicked.
 */
package com.timehop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.timehop.data.model.conversation.Conversation;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * The AndroidAnnotations subclass of {@link ImageShareActivity}, in the form the annotation
 * processor writes it: it reads the extra, sets the layout, finds the views, wires the click,
 * runs the {@code @AfterViews} method, handles the home item and runs {@code @Background} work on
 * the background executor; {@link #intent} builds the launch intent.
 */
public final class ImageShareActivity_ extends ImageShareActivity {
    /**
     * injectExtras_ and IntentBuilder_.mConversation share this key.
     */
    public static final String M_CONVERSATION_EXTRA = "mConversation";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the conversation is already set while the parent is being
        // created.
        injectExtras_();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        mSourceImage = findViewById(R.id.image_share_source_image);
        mDestImage = findViewById(R.id.image_share_dest_image);
        mYearsAgoTextView = findViewById(R.id.image_share_years_ago);
        mShareButton = findViewById(R.id.image_share_button);
        mProgressBar = findViewById(R.id.image_share_loading_progressbar);
        // A layout without the button skips the listener instead of failing.
        if (mShareButton != null) {
            mShareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageShareActivity_.this.onShareClicked();
                }
            });
        }
        // Called only after every view field above is assigned.
        initView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves mConversation untouched.
        if (extras_ != null && extras_.containsKey(M_CONVERSATION_EXTRA)) {
            mConversation = (Conversation) extras_.getSerializable(M_CONVERSATION_EXTRA);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent's own handling comes first; home reaches onHomeClicked only when the parent
        // returns false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onHomeClicked();
            return true;
        }
        return false;
    }

    @Override
    public void sendImage(final Bitmap b) {
        // Returns at once and runs the parent's sendImage on the executor's thread, so that code
        // runs off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ImageShareActivity_.super.sendImage(b);
                } catch (final Throwable e) {
                    // Whatever is thrown goes to the default uncaught-exception handler, as if it
                    // had been thrown on this thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, ImageShareActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // An activity context keeps the request code for its onActivityResult; any other
            // context starts the screen plainly and the code is dropped.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public IntentBuilder_ mConversation(Conversation mConversation) {
            // Stores the conversation under the key injectExtras_ reads.
            return super.extra(M_CONVERSATION_EXTRA, mConversation);
        }
    }
}
