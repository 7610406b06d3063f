/*
 * Builds a shareable card from a conversation's photo and sends it to Instagram. initView loads
 * the photo into a zoomable view inside a frame colored by how many years ago the photo was taken,
 * with a matching label. A conversation with no photo URL closes the screen at once. A share click
 * draws the frame into a bitmap on the UI thread, then sendImage, run on a background thread,
 * writes it as a JPEG to the app's external pictures directory and starts Instagram with it. The
 * activity finishes when the started activity returns.
 */
package com.timehop;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.timehop.data.model.conversation.Conversation;
import com.timehop.utilities.Toaster;
import com.timehop.utilities.ViewUtils;
import com.timehop.utilities.YearColorUtil;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import timber.log.Timber;

@EActivity(R.layout.activity_share_image)
public class ImageShareActivity extends FragmentActivity {

  @Extra Conversation mConversation;
  @ViewById(R.id.image_share_source_image) ImageViewTouch mSourceImage;
  @ViewById(R.id.image_share_dest_image) View mDestImage;
  @ViewById(R.id.image_share_years_ago) TextView mYearsAgoTextView;
  @ViewById(R.id.image_share_button) Button mShareButton;
  @ViewById(R.id.image_share_loading_progressbar) View mProgressBar;

  public static Intent getInstagramLaunchIntent(Context context, Conversation conversation) {
    return ImageShareActivity_.intent(context).mConversation(conversation).get();
  }

  @AfterViews
  void initView() {
    mShareButton.setText("Share with Instagram");
    // yearsAgo sets both the frame color and the pluralized label; for example, 3 picks the plural
    // form for three years.
    int yearsAgo = mConversation.getContent().getYearsAgo();

    mDestImage.setBackgroundColor(YearColorUtil.getColorForYear(this, yearsAgo));
    String yearsAgoString = ViewUtils.getQuantityString(this, R.plurals.format_years_ago, yearsAgo);
    mYearsAgoTextView.setText(yearsAgoString);

    if (!TextUtils.isEmpty(mConversation.getContent().getPhotoUrl())) {
      mProgressBar.setVisibility(View.VISIBLE);

      mSourceImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
      // Picasso scales the photo down to fit within 1000 by 1000, keeping its aspect ratio, before
      // it reaches the view. The progress bar is hidden only on success.
      Picasso.with(this)
          .load(Uri.parse(mConversation.getContent().getPhotoUrl()))
          .resize(1000, 1000)
          .centerInside()
          .into(mSourceImage, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
              mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
              Toaster.toast(ImageShareActivity.this, "Failed to load image");
            }
          });
    } else {
      // With no photo there is nothing to share, so the screen closes.
      Toast.makeText(this, "Unable to share this content to Instagram", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  @OptionsItem(android.R.id.home)
  void onHomeClicked() {
    finish();
  }

  @Click(R.id.image_share_button)
  void onShareClicked() {
    // The bitmap matches the frame's current size, so the frame must already be laid out; a width
    // or height of zero makes createBitmap throw. RGB_565 uses two bytes per pixel and has no
    // alpha.
    Bitmap b = Bitmap.createBitmap(
        mDestImage.getWidth(), mDestImage.getHeight(), Bitmap.Config.RGB_565);
    Canvas c = new Canvas(b);
    mDestImage.draw(c);
    // Drawing touches views, so it stays on the UI thread; only the file work moves to the
    // background.
    sendImage(b);
  }

  @Background
  void sendImage(Bitmap b) {
    // Null when shared storage is not available, in which case nothing is saved or shared.
    File directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    // Clean the directory first.
    if (directory != null) {
      String[] children = directory.list();
      String shareableImageFileName = null;
      // Every earlier share image is deleted, so the directory holds at most the newest file.
      for (int i = 0; i < children.length; i++) {
        new File(directory, children[i]).delete();
      }

      try {
        // Attempt to open a unique filename.
        shareableImageFileName = DateTimeFormat.forPattern("YYYY-M-d-HH-mm-S").print(DateTime.now());

        File outputFile = new File(directory, shareableImageFileName + ".jpg");
        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);

        // JPEG at quality 70 keeps the file small, and the stream is closed before Instagram is
        // asked to read the file.
        b.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
        fileOutputStream.close();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputFile));
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Limits the intent to the Instagram app. If it is not installed, startActivityForResult
        // throws ActivityNotFoundException, which is caught below.
        share.setPackage("com.instagram.android");
        try {
          startActivityForResult(share, 0);
        } catch (ActivityNotFoundException activityNotFoundException) {
          Timber.e(activityNotFoundException, "User tried to share to Instagram but the app was not installed");
          Toaster.toast(ImageShareActivity.this, "Please install the Instagram app!");
        }
      } catch (IOException ioException) {
        // Reached when the output file cannot be created or written.
        Timber.e(ioException, "Encountered exception while trying to launch Instagram app");
        Toaster.toast(ImageShareActivity.this, "Oops, something went wrong!");
      }
    }
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result, whether success or cancel, closes this screen.
    finish();
  }
}
