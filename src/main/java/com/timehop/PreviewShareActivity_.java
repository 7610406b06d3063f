package com.timehop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * The AndroidAnnotations subclass of {@link PreviewShareActivity}, in the form the annotation
 * processor writes it: it reads the extra, sets the layout, finds the view and runs the
 * {@code @AfterViews} method; {@link #intent} builds the launch intent.
 */
public final class PreviewShareActivity_ extends PreviewShareActivity {
    public static final String M_IMAGE_URI_EXTRA = "mImageUri";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectExtras_();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_share);
        mImageView = findViewById(R.id.preview_share_image);
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey(M_IMAGE_URI_EXTRA)) {
            mImageUri = extras_.getParcelable(M_IMAGE_URI_EXTRA);
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, PreviewShareActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public IntentBuilder_ mImageUri(Uri mImageUri) {
            return super.extra(M_IMAGE_URI_EXTRA, mImageUri);
        }
    }
}
