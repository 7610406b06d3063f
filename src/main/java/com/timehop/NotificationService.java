/*
 * Builds and posts a status bar notification from a message and an optional image, then reports a
 * shown stat to StatHat. Tapping the notification opens IssueActivity carrying the matching tapped
 * stat. onHandleIntent picks the large-picture, small-icon or text variant from feature flags.
 * Every path ends in prepareNotification, which fills in a default icon and style before
 * postNotification. Images load with Picasso's blocking get(), which runs on the IntentService
 * worker thread.
 */
package com.timehop;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.timehop.data.api.FeatureFlagService;
import com.timehop.data.api.TimehopService;
import com.timehop.stathat.StatHatClient;
import com.timehop.stathat.StatHatStat;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

public final class NotificationService extends IntentService {
  /**
   * Only message and image_url are set here, so the content_id and type extras that onHandleIntent
   * also reads stay null for intents built this way.
   */
  public static Intent newIntent(
    Context context, String message, String imageUrl) {
    Intent intent = new Intent(context, NotificationService.class);
    intent.putExtra("message", message);
    intent.putExtra("image_url", imageUrl);
    return intent;
  }

  @Inject Picasso picasso;
  @Inject StatHatClient statHatTracker;
  @Inject TimehopService timehopService;
  @Inject FeatureFlagService featureFlags;

  public NotificationService() {
    super("timehop-notification-service");
  }

  @Override
  public void onCreate() {
    // Fields are injected from the application component before any intent is handled.
    super.onCreate();
    ((AppComponent) getApplicationContext()).getComponent().inject(this);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    String message = intent.getStringExtra("message");

    // Without a message nothing is posted or tracked.
    if (TextUtils.isEmpty(message)) {
      return;
    }

    String imageUrl = intent.getStringExtra("image_url");
    String contentId = intent.getStringExtra("content_id");
    String type = intent.getStringExtra("type");

    // The large-image flag is checked first, so it wins when both flags are on. A failed image
    // load is logged and falls through to the plain text notification below.
    if (!TextUtils.isEmpty(imageUrl)) {
      if (featureFlags.isEnabled("Push Notification Image Large")) {
        try {
          showLargeNotification(this, message, imageUrl, contentId, type);
          return;
        } catch (IOException e) {
          Timber.w(e, "Failed to show big picture notification");
        }
      } else if (featureFlags.isEnabled("Push Notification Image Small")) {
        try {
          showSmallNotification(this, message, imageUrl, contentId, type);
          return;
        } catch (IOException e) {
          Timber.w(e, "Failed to show picture notification");
        }
      }
    }

    // Text fallback: prepareNotification fills in the launcher icon and a big-text style.
    prepareNotification(this, message, null, contentId, type, null,
                        StatHatStat.TEXT_NOTIFICATION_SHOWN,
                        StatHatStat.TEXT_NOTIFICATION_TAPPED);
  }

  private void showLargeNotification(
          Context context, String message,
          String imageUrl, String contentId,
          String type) throws IOException {
    // Scales the picture to fit within 1000 by 1000 pixels; the summary text repeats the message.
    Bitmap image = picasso.load(imageUrl)
            .resize(1000, 1000)
            .centerInside()
            .get();
    prepareNotification(context, message, null, contentId, type,
                        new NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(message),
                        StatHatStat.LARGE_NOTIFICATION_SHOWN,
                        StatHatStat.LARGE_NOTIFICATION_TAPPED);
  }

  private void showSmallNotification(
          Context context, String message,
          String imageUrl, String contentId,
          String type) throws IOException {
    // The image becomes the large icon, center-cropped to the square large_notification_icon_size
    // dimension.
    prepareNotification(context, message,
                        picasso.load(imageUrl)
            .resizeDimen(R.dimen.large_notification_icon_size,
                    R.dimen.large_notification_icon_size)
            .centerCrop()
            .get(),
                        contentId, type, null,
                        StatHatStat.SMALL_NOTIFICATION_SHOWN,
                        StatHatStat.SMALL_NOTIFICATION_TAPPED);
  }

  private void prepareNotification(
          Context context, String message, Bitmap icon,
          String contentId, String type,
          NotificationCompat.Style style,
          StatHatStat shownStat,
          StatHatStat tappedStat) {
    // A null icon falls back to the launcher bitmap, and a null style falls back to a big-text
    // style of the message.
    if (icon == null) {
      icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
    }

    if (style == null) {
      style = new NotificationCompat.BigTextStyle().bigText(message);
    }

    // A notification is posted only when contentId is null; an intent carrying a content id ends
    // here without posting. The notification id is always 1, so each post replaces the previous
    // one. The tap intent carries tappedStat, which IssueActivity.onStart sends.
    if (contentId == null) {
      postNotification(context, 1, style, message, icon,
                       PendingIntent.getActivity(context, 0,
                                                 IssueActivity.newStatIntent(context, tappedStat),
                                                 0),
                       shownStat);
    }
  }

  private void postNotification(
          Context context, int notificationId, NotificationCompat.Style style,
          String message, Bitmap icon, PendingIntent contentIntent,
          StatHatStat stat) {
    NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

    // Auto-cancel removes the notification once it is tapped; the shown stat is sent only after
    // notify.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
            .setContentTitle(context.getString(R.string.app_name))
            .setStyle(style)
            .setContentText(message)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(icon);

    builder.setContentIntent(contentIntent);

    Notification notification = builder.build();
    notificationManager.notify(notificationId, notification);

    statHatTracker.sendStat(stat);
  }
}
