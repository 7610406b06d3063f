/*
 * Requests a native ad and folds the result into an Issue. The constructor sets up the ad loader
 * only when the issue carries ad settings. It registers a renderer for the ad layout, then hands
 * the loader local extras: a subject that forwards stat events to StatHat, and a feature flag.
 * requestAds returns an Observable that, once subscribed, starts a request and blocks on a
 * semaphore until onNativeLoad or onNativeFail releases it. It then emits the issue with the
 * loaded ad attached, or unchanged when none loaded. The callbacks and requestAds share nativeAd
 * and the semaphore.
 */
package com.timehop.utilities;

import android.app.Activity;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.timehop.R;
import com.timehop.data.api.FeatureClient;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.model.v2.MopubNativeAd;
import com.timehop.stathat.StatHatClient;
import com.timehop.stathat.StatHatStat;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class MopubHelper implements MoPubNative.MoPubNativeNetworkListener {

  MoPubNative moPubNative;
  NativeAd nativeAd;
  /**
   * This starts with zero permits, so acquire in requestAds waits until a callback releases one.
   * Each callback adds exactly one permit.
   */
  Semaphore requestComplete = new Semaphore(0);
  StatHatClient statHatClient;
  FeatureClient featureClient;
  PublishSubject<String> stathatEventSubject;
  Subscription eventSubscription;

  public MopubHelper(Activity activity, Issue issue, StatHatClient statHatClient, Scheduler scheduler, FeatureClient featureClient) {
    this.statHatClient = statHatClient;
    this.featureClient = featureClient;

    // Without ad settings, moPubNative, the subject and the subscription all stay null. requestAds
    // uses moPubNative only for an issue that has ad settings.
    if (issue.mopubNativeAd() != null) {
      this.moPubNative = new MoPubNative(activity,
          issue.mopubNativeAd().adUnitIdentifier(), this);
      moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(getBinder()));

      stathatEventSubject = PublishSubject.create();
      // Each string pushed into the subject is passed to statHatClient.sendStat.
      eventSubscription = stathatEventSubject.subscribeOn(scheduler)
          .subscribe(event -> this.statHatClient.sendStat(event));

      boolean contentAdFeature = featureClient.isFeatureEnabled("google_adx_content_ad");

      Map<String, Object> localExtras = new HashMap<>();
      // The ad code receives the subject and the google_adx_content_ad flag under these key
      // strings, so any code reading the extras must use the same keys.
      localExtras.put("eventSubject", stathatEventSubject);
      localExtras.put("contentAdFeature", contentAdFeature);
      moPubNative.setLocalExtras(localExtras);
    }
  }

  @Override
  protected void finalize() throws Throwable {
    // The subscription is null when the constructor skipped ad setup, so it is checked first.
    if (eventSubscription != null) {
      eventSubscription.unsubscribe();
    }
    super.finalize();
  }

  public Observable<Issue> requestAds(Issue issue) {
    return Observable.create(sub -> {
      if (issue.mopubNativeAd() != null) {
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.noneOf(
            RequestParameters.NativeAdAsset.class);

        // Each asset name from the issue maps to the enum constant whose toString matches it
        // exactly. Names with no match are dropped, so a list with one unknown and one known name
        // gives a one-element set.
        for (String asset : issue.mopubNativeAd().desiredAssets()) {
          for (RequestParameters.NativeAdAsset requestAdAsset : RequestParameters.NativeAdAsset.values()) {
            if (requestAdAsset.toString().equals(asset)) {
              desiredAssets.add(requestAdAsset);
              break;
            }
          }
        }

        RequestParameters requestParameters = new RequestParameters.Builder()
            .desiredAssets(desiredAssets)
            .keywords(issue.mopubNativeAd().keywords())
            .build();

        // The request starts before the wait below; the callback that ends it releases the
        // semaphore.
        moPubNative.makeRequest(requestParameters);
        Timber.d("*** MOPUB *** requestParameters %s", requestParameters.toString());
        statHatClient.sendStat(StatHatStat.MOPUB_REQUEST);

        // Block until onNativeLoad or onNativeFail releases the semaphore
        try {
          requestComplete.acquire();
          // nativeAd is null after a failure callback, so the original issue is emitted unchanged.
          if (nativeAd == null) {
            sub.onNext(issue);
          } else {
            // Copies the issue and its ad settings, replacing only the ad settings' nativeAd with
            // the loaded ad.
            Issue modifiedIssue = Issue.builder(issue)
                                  .mopubNativeAd(MopubNativeAd.builder(issue.mopubNativeAd())
                                  .nativeAd(nativeAd).build()).build();
            sub.onNext(modifiedIssue);
          }
        } catch (InterruptedException e) {
          // If the wait is interrupted, the issue is emitted without an ad and the stream still
          // completes.
          Timber.e(e, "Request semaphore acquisition interrupted");
          sub.onNext(issue);
        }
      } else {
        sub.onNext(issue);
      }
      // Every path emits exactly one issue before completing.
      sub.onCompleted();
    });
  }

  @Override
  public void onNativeLoad(NativeAd nativeAd) {
    // nativeAd is set before the release, so the waiting requestAds reads the new ad.
    this.nativeAd = nativeAd;
    requestComplete.release();
    Timber.d("*** MOPUB *** nativeAd %s", nativeAd.toString());
    statHatClient.sendStat(StatHatStat.MOPUB_REQUEST_SUCCESS);
  }

  @Override
  public void onNativeFail(NativeErrorCode errorCode) {
    // Clears nativeAd before releasing, so an ad from an earlier load is not used.
    this.nativeAd = null;
    requestComplete.release();
    Timber.e("*** MOPUB *** errorCode %s", errorCode.toString());
    // A no-fill result and other errors go to separate StatHat counters.
    if (errorCode == NativeErrorCode.NETWORK_NO_FILL) {
      statHatClient.sendStat(StatHatStat.MOPUB_REQUEST_NO_FILL);
    } else {
      statHatClient.sendStat(StatHatStat.MOPUB_REQUEST_ERROR);
    }
  }

  /**
   * Maps the ad's title, text, images, privacy icon and call-to-action to view ids in
   * view_mopub_advertisement.
   */
  private ViewBinder getBinder() {
    return new ViewBinder.Builder(R.layout.view_mopub_advertisement)
        .mainImageId(R.id.mopub_image)
        .iconImageId(R.id.mopub_icon)
        .privacyInformationIconImageId(R.id.mopub_daa_icon)
        .titleId(R.id.mopub_title)
        .textId(R.id.mopub_text)
        .callToActionId(R.id.mopub_cta)
        .build();
  }
}
