package com.timehop;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Service that shares a {@link ShareContent} to Facebook
 */
public class FacebookShareService extends Service {

  /**
   * Not read anywhere in this class; it is only filled by injection in onCreate.
   */
  @Inject
  Picasso picasso;

  @Override
  public void onCreate() {
    super.onCreate();
    ((AppComponent) getApplicationContext()).component().inject(this);
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Start-only service: binding is not supported.
    return null;
  }

  /**
   * Create an {@link Intent} that will run the service
   * @param context the context to add to the {@link Intent}
   * @param shareContent the {@link ShareContent} to share
   * @return the new {@link Intent}
   */
  public static Intent createIntent(Context context, ShareContent shareContent) {
    Intent shareServiceIntent = new Intent(context, FacebookShareService.class);
    // The "content" key must match the one read in onStartCommand.
    shareServiceIntent.putExtra("content", shareContent);
    return shareServiceIntent;
  }

  @Override
  public int onStartCommand(final Intent intent, int flags, final int startId) {
    // Display a notification so that the user knows it is uploading
    Notification progressNotification = new NotificationCompat.Builder(this)
        .setSmallIcon(R.drawable.ic_stat_file_upload)
        .setContentTitle("Uploading photo")
        .setTicker("Uploading photo")
        .setProgress(0, 0, true) // Indeterminate progress bar
        .build();
    // Success and failure notifications reuse id 500, so each replaces this progress notification
    // instead of adding a second one.
    NotificationManagerCompat.from(this).notify(500, progressNotification);

    // See if the user provided us an image to use as a preview in the notification
    final ShareContent content = intent.getParcelableExtra("content");
    final Bitmap imagePreview;

    // Only photo content with at least one photo gives a preview; any other content, or a null or
    // empty photo list, leaves the success notification as plain text.
    if (content instanceof SharePhotoContent) {
      List<SharePhoto> photos = ((SharePhotoContent) content).getPhotos();
      if (photos != null && !photos.isEmpty()) {
        // Only the first photo is used as the preview
        imagePreview = photos.get(0).getBitmap();
      } else {
        imagePreview = null;
      }
    } else {
      imagePreview = null;
    }

    // Actually share the content
    ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
      @Override
      public void onSuccess(Sharer.Result result) {
        String postId = result.getPostId();

        Timber.d("Successfully shared to Facebook with ID %s", postId);
        // The post id returned by the share becomes the fbid of the mobile photo page the
        // notification opens.
        Uri postUri = Uri.parse("https://m.facebook.com/photo.php?fbid=" + postId);

        // When the user clicks on the notification, take them to the post
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, postUri);
        // The activity is started from outside an Activity, which needs a new task.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(FacebookShareService.this)
            .setSmallIcon(R.drawable.ic_stat_check)
            .setAutoCancel(true)
            .setContentText("Tap to add a caption or tag friends.")
            .setContentTitle("Upload Complete")
            .setTicker("Upload Complete")
            .setContentIntent(PendingIntent.getActivity(FacebookShareService.this, 0, notificationIntent, 0));

        // Big picture style is only applied when a preview bitmap exists.
        if (imagePreview != null) {
          builder.setStyle(new NotificationCompat.BigPictureStyle()
              .bigPicture(imagePreview)
              .setSummaryText("Tap to add a caption or tag friends.")
              .setBigContentTitle("Upload Complete"));
        }

        Notification successNotification = builder.build();
        NotificationManagerCompat.from(FacebookShareService.this).notify(500, successNotification);

        // stopSelf(startId) stops the service only if no later start is pending, so a share
        // started meanwhile keeps running.
        stopSelf(startId);
      }

      @Override
      public void onError(FacebookException e) {
        Timber.e(e, "Failed to upload photo to Facebook");

        // Create a notification so that the user can retry it
        Intent retryIntent = FacebookShareService.createIntent(FacebookShareService.this, content);
        // The retry intent carries the same content, so tapping it runs the whole share again
        // through onStartCommand.
        Notification failureNotification = new NotificationCompat.Builder(FacebookShareService.this)
            .setSmallIcon(R.drawable.ic_stat_report_problem)
            .setContentIntent(PendingIntent.getService(FacebookShareService.this, 0, retryIntent,
                PendingIntent.FLAG_UPDATE_CURRENT))
            .setTicker("Upload failed")
            .setContentTitle("Upload failed")
            .setContentText("Check your connection and tap to retry.")
            .setAutoCancel(true)
            .build();
        NotificationManagerCompat.from(FacebookShareService.this).notify(500, failureNotification);

        stopSelf(startId);
      }

      @Override
      public void onCancel() {
        // Cancel only stops the service; no notification is posted here.
        stopSelf(startId);
      }
    });

    // If the process dies before stopSelf, the system restarts the service and redelivers this
    // intent, so the share is attempted again.
    return START_REDELIVER_INTENT;
  }

}
