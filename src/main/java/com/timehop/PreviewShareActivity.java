/*
 * Displays the image at the Uri given in the launch intent, scaled with Picasso to fit inside the
 * image view without cropping.
 */
package com.timehop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_preview_share)
public class PreviewShareActivity extends Activity {

    @Extra
    Uri mImageUri;

    @ViewById(R.id.preview_share_image)
    ImageView mImageView;

    public static Intent getLaunchIntent(Context context, Uri imageUri) {
        return PreviewShareActivity_.intent(context).mImageUri(imageUri).get();
    }

    @AfterViews
    void initViews() {
        // Runs once the layout views are bound, so mImageView is set; the Uri comes from
        // getLaunchIntent.
        Picasso.with(this).load(mImageUri).centerInside().fit().into(mImageView);
    }
}
