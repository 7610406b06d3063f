/*
 * Saves or shares one piece of user content from an activity. save renders the content's primary
 * image into a saved file with a banner, or builds a text-based image when there is no primary
 * image. Both save paths record an analytics event first, show a confirmation dialog on success
 * and log failures under the caller's errorLog tag. share branches on the content's share type: it
 * opens the share screen, sends a URL through a chooser, or offers a native download-and-share
 * dialog for an image or video, with a plain text send as the last resort.
 */
package com.timehop.utilities;

import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.timehop.R;
import com.timehop.ShareActivity;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.model.v2.Contents;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.Share;
import com.timehop.data.model.v2.UserContent;
import com.timehop.data.model.v2.Video;
import com.timehop.mixpanel.SaveMixpanelEvent;
import com.timehop.rx.TargetObservable;
import com.timehop.ui.ConfirmationDialogFragment;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.eventhandler.ShareBarEventHandler;
import com.timehop.ui.fragment.DownloadShareDialogFragment;

import org.joda.time.LocalDate;

import rx.Scheduler;

import timber.log.Timber;

public final class UserContentShareHelper {

  public static void save(AppCompatActivity activity, UserContent userContent, String startDate,
                          String errorLog, Scheduler scheduler, AnalyticsManager analyticsManager) {
    // A null primary image sends the content down the text-image path instead.
    Image primaryImage = Contents.primaryImage(userContent.content());
    if (primaryImage != null) {
      saveImage(activity, userContent, startDate, primaryImage, errorLog, scheduler, analyticsManager);
    } else {
      saveTextImage(activity, userContent, errorLog, analyticsManager);
    }
  }

  public static void saveImage(AppCompatActivity activity, UserContent userContent, String startDate, Image image,
                               String errorLog, Scheduler scheduler, AnalyticsManager analyticsManager) {

    // The event is tracked before loading begins, so it is recorded even when the image later
    // fails to load or render.
    SaveMixpanelEvent saveMixpanelEvent = SaveMixpanelEvent.newInstance(userContent.content().type());
    analyticsManager.trackEvent(saveMixpanelEvent);

    // The bitmap is loaded on the given scheduler and the chain is subscribed at once; the
    // resulting subscription is not kept, so nothing here cancels it.
    TargetObservable.create(activity, image.url())
            .subscribeOn(scheduler)
            .flatMap(bitmap -> {
              String friendlyCardType = userContent.content().type();
              // Only the "news" type uses the id and startDate variant; any other type, including
              // a null one, passes the whole content with today's date.
              if (friendlyCardType != null && friendlyCardType.equals("news")) {
                return ImageBuilder.buildSavedImageWithBanner(activity, bitmap, false, userContent.content().id(), startDate);
              } else {
                return ImageBuilder.buildSavedImageWithBanner(activity, bitmap, userContent.content(), LocalDate.now());
              }
            })
            .subscribe(file -> showConfirmationDialog(activity, activity.getString(R.string.saved_image)),
                    throwable -> analyticsManager.logException(throwable, errorLog));
  }

  private static void saveTextImage(AppCompatActivity activity, UserContent userContent, String errorLog,
                                    AnalyticsManager analyticsManager) {
    SaveMixpanelEvent saveMixpanelEvent = SaveMixpanelEvent.newInstance(userContent.content().type());
    analyticsManager.trackEvent(saveMixpanelEvent);

    // Unlike saveImage, no scheduler is applied here, so the work runs wherever buildTextShare's
    // observable runs it.
    ImageBuilder.buildTextShare(activity, userContent)
            .subscribe(file -> showConfirmationDialog(activity, activity.getString(R.string.saved_image)),
                    throwable -> analyticsManager.logException(throwable, errorLog));
  }

  private static void showConfirmationDialog(AppCompatActivity activity, String confirm) {
    ConfirmationDialogFragment f = ConfirmationDialogFragment.newInstance(confirm);
    // The confirmation text also serves as the fragment tag.
    f.show(activity.getSupportFragmentManager(), confirm);
  }

  public static void share(TimehopActivity activity, UserContent userContent, String fileName,
                           ShareBarEventHandler.UserContentLoadInfo loadInfo) {
    Share share = userContent.share();

    // Content without share data is silently ignored.
    if (share != null) {
      switch (share.type()) {
        case "share_screen":
          // fallthrough
        case "image":
          // fallthrough
        case "editable":
          // All three share types take this path; if the image failed to load, an alert replaces
          // the share screen.
          if (!loadInfo.isFailed()) {
            activity.startActivity(ShareActivity.createIntent(activity, userContent));
          } else {
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.unable_load_image))
                    .setNeutralButton(activity.getString(android.R.string.ok),
                            (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
          }
          break;
        case "url":
          Intent sendIntent = new Intent(Intent.ACTION_SEND);
          sendIntent.setType("text/plain");
          // The URL is the shared text; the prefill text becomes the subject only when a prefill
          // exists.
          sendIntent.putExtra(Intent.EXTRA_TEXT, share.url());
          if (share.getPrefill() != null) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, share.getPrefill().text());
          }
          // The URL case always wraps the intent in a chooser titled with the share string.
          activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share)));
          break;
        case "native":
          Image primaryImage = Contents.primaryImage(userContent.content());
          Video primaryVideo = Contents.primaryVideo(userContent.content());
          // An image wins over a video; only the image dialog receives fileName, the content text
          // and the content type.
          if (primaryImage != null) {
            // The dialog is shown through queueUiChange rather than directly on the fragment
            // manager.
            activity.queueUiChange(() -> DownloadShareDialogFragment.newInstance(
                    Uri.parse(primaryImage.url()), share, DownloadShareDialogFragment.ShareType.Image,
                    fileName, userContent.content().text(), userContent.content().type()
            ).show(activity.getSupportFragmentManager(), "share"));
          } else if (primaryVideo != null) {
            activity.queueUiChange(() -> DownloadShareDialogFragment.newInstance(
                    Uri.parse(primaryVideo.url()), share, DownloadShareDialogFragment.ShareType.Video
            ).show(activity.getSupportFragmentManager(), "share"));
          } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, share.url());
            if (share.getPrefill() != null) {
              intent.putExtra(Intent.EXTRA_SUBJECT, share.getPrefill().text());
            }
            // Unlike the "url" case, this fallback starts the send intent without a chooser.
            activity.startActivity(intent);
          }
          break;
        default:
          // An unrecognised share type is only logged; nothing is shown to the user.
          Timber.e("Unknown share type provided for content!");
      }
    }

  }
}
