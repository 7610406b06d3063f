/*
 * Turns taps on a news advertisement into analytics events and actions. The call-to-action and
 * image listeners log a tap and open the ad's link, and the share listener opens a share sheet
 * whose callbacks render the ad image and then share or save it. Every method relies on
 * component.inject having filled the dependencies in the constructor. Each event carries the
 * session's user id, the current time and dayHash parsed as a long.
 */
package com.timehop.ui.eventhandler;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.timehop.R;
import com.timehop.ShareListener;
import com.timehop.analytics.abepanel.AbepanelUserEvent;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.dagger.components.SessionedActivityComponent;
import com.timehop.data.model.advertising.Advertisement;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.rx.TargetObservable;
import com.timehop.ui.ConfirmationDialogFragment;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.fragment.ShareSheetFragment;
import com.timehop.utilities.ImageBuilder;
import com.timehop.utilities.ShareManager;

import java.io.File;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Scheduler;

public class AdvertisementEventHandler implements ShareListener {
  AnalyticsManager analyticsManager;
  Scheduler mainThread;
  Scheduler ioThread;
  ShareManager shareManager;
  TimehopSession session;
  /**
   * Kept as text but parsed with Long.parseLong for every event, so a value that is not a decimal
   * long makes each tracking call throw NumberFormatException.
   */
  String dayHash;

  TimehopActivity context;
  Advertisement advertisement;

  public AdvertisementEventHandler(SessionedActivityComponent component,
                                   TimehopActivity context,
                                   Advertisement advertisement) {
    component.inject(this);
    this.context = context;
    this.advertisement = advertisement;
  }

  public void adViewed() {
    analyticsManager.trackUserAbepanelEvent(
        new AbepanelUserEvent("news_ad_viewed", session.userId(), DateTime.now().getMillis(),
            Long.parseLong(dayHash), null));
  }

  public View.OnClickListener callToActionClicked() {
    // Logs the tap tagged "cta" before opening the link; an ad without a link is still tracked,
    // with a null url, while openUri then opens nothing.
    return v -> {
      analyticsManager.trackUserAbepanelEvent(
          new AbepanelUserEvent("news_ad_link_tapped", session.userId(), DateTime.now().getMillis(),
              Long.parseLong(dayHash), new AbepanelUserEvent.AdTappedProps(linkUrl(), "cta")));
      openUri(v.getContext());
    };
  }

  public View.OnClickListener imageClicked() {
    // Same as callToActionClicked, except the tap is tagged "image".
    return v -> {
      analyticsManager.trackUserAbepanelEvent(
          new AbepanelUserEvent("news_ad_link_tapped", session.userId(), DateTime.now().getMillis(),
              Long.parseLong(dayHash), new AbepanelUserEvent.AdTappedProps(linkUrl(), "image")));
      openUri(v.getContext());
    };
  }

  public View.OnClickListener shareClicked() {
    return v -> {
      Image image = advertisement.image;
      // The share actions read advertisement.image.url(), so the sheet is offered only when the
      // ad has an image. Without one the tap does nothing.
      if (image != null) {
        // The sheet is registered under the "share" tag, which dismissShareSheet later looks up to
        // close it.
        context.queueUiChange(() -> {
          ShareSheetFragment shareSheet = ShareSheetFragment.newInstance(false);
          shareSheet.setTextColor(ContextCompat.getColor(context, R.color.hop_titanium));
          // Registers this handler as the sheet's ShareListener, so its choices arrive in the
          // share and save callbacks below.
          shareSheet.setEventHandler(this);
          shareSheet.show(context.getSupportFragmentManager(), "share");
        });
      }
    };
  }

  @Override public void onFacebookShare(View v) {
    // Each share callback first dismisses the sheet, then builds the image file and hands its Uri
    // to shareManager with a "news_ad_shared" event naming the service; failures while loading or
    // building are logged, not rethrown.
    dismissShareSheet();
    saveImage().subscribe(
        file -> shareManager.shareFacebook(Uri.fromFile(file), null, abepanelEvent("facebook")),
        throwable -> analyticsManager.logException(throwable,
            "Error in sharing from AdvertisementEventHandler"));
  }

  @Override public void onInstagramShare(View v) {
    dismissShareSheet();
    saveImage().subscribe(
        file -> shareManager.shareInstagram(Uri.fromFile(file), null, abepanelEvent("instagram")),
        throwable -> analyticsManager.logException(throwable,
            "Error in sharing from AdvertisementEventHandler"));
  }

  @Override public void onTwitterShare(View v) {
    dismissShareSheet();
    saveImage().subscribe(
        file -> shareManager.shareTwitter(Uri.fromFile(file), null, abepanelEvent("twitter")),
        throwable -> analyticsManager.logException(throwable,
            "Error in sharing from AdvertisementEventHandler"));
  }

  @Override public void onSave(View v) {
    dismissShareSheet();
    // Unlike the share callbacks, which pass their event to shareManager, saving tracks its event
    // here, before the image is built, so it is logged even if saving then fails.
    analyticsManager.trackUserAbepanelEvent(abepanelEvent("save"));
    // Runs on mainThread because of observeOn in saveImage, so the dialog can be shown directly.
    saveImage().subscribe(file -> {
          ConfirmationDialogFragment.newInstance(context.getString(R.string.saved_image))
              .show(context.getSupportFragmentManager(), "saved");
        }, throwable -> analyticsManager.logException(throwable,
            "Error in sharing from AdvertisementEventHandler"));
  }

  @Override public void onShareMore(View v) {
    dismissShareSheet();
    saveImage().subscribe(file ->
            shareManager.shareText(Uri.fromFile(file), null, null, abepanelEvent("more")),
        throwable -> analyticsManager.logException(throwable,
            "Error in sharing from AdvertisementEventHandler"));
  }

  @Override public ObservableBoolean saveEnabled() {
    return new ObservableBoolean(true);
  }

  @Override public void markEdited() {
    // no-op
  }

  @Override public ObservableBoolean stateSaved() {
    return null;
  }

  private Observable<File> saveImage() {
    // advertisement.image.url() is read on the calling thread and needs a non-null image, which
    // shareClicked ensures. subscribeOn puts the subscription to the TargetObservable source on
    // ioThread, while observeOn moves the flatMap that builds the bannered file, and every
    // subscriber callback, to mainThread.
    return TargetObservable.create(context, advertisement.image.url())
        .observeOn(mainThread)
        .flatMap((Bitmap bitmap) -> { return ImageBuilder.buildSavedImageWithBanner(context, bitmap, false, "" + advertisement.hashCode(), advertisement.title); })
        .subscribeOn(ioThread);
  }

  private AbepanelUserEvent abepanelEvent(String service) {
    return new AbepanelUserEvent("news_ad_shared", session.userId(), DateTime.now().getMillis(),
        Long.parseLong(dayHash), new AbepanelUserEvent.AdSharedProps(service));
  }

  // The ad may have no link; tracking then records no url
  private String linkUrl() {
    return advertisement.link != null ? advertisement.link.url() : null;
  }

  private void openUri(Context context) {
    // Without a link the tap opens nothing, though it has already been tracked.
    if (advertisement.link != null) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisement.link.url()));
      context.startActivity(intent);
    }
  }

  private void dismissShareSheet() {
    // The cast relies on the "share" tag being used only for the sheet that shareClicked shows; if
    // no sheet is showing, the lookup returns null and nothing happens.
    Fragment fragment = context.getSupportFragmentManager().findFragmentByTag("share");
    if (fragment != null) {
      ((ShareSheetFragment) fragment).dismiss();
    }
  }
}
