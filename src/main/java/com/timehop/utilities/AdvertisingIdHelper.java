/*
 * Supplies the device's advertising ID as an observable. On the first subscription it fetches the
 * ID from Google Play services, and later subscriptions get the stored value at once. The lookup
 * runs on a new plain thread, so the value and completion arrive off the subscribing thread.
 * Failures are logged and passed to onError.
 */
package com.timehop.utilities;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.timehop.TimehopBaseApplication;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class AdvertisingIdHelper {

    /**
     * Filled only by a successful lookup; it stays null after a failure, so the next subscription
     * tries again.
     */
    String advertisingId;

    public Observable<String> requestAdvertisingId(final TimehopBaseApplication app) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                if(advertisingId == null) {
                    // getAdvertisingIdInfo blocks, so it runs on its own thread instead of the
                    // subscriber's.
                    new Thread(() -> {
                        try {
                            advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
                            subscriber.onNext(advertisingId);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            Timber.e(e, "Failed to get advertising Id");
                            subscriber.onError(e);
                        }
                    }).start();
                } else {
                    subscriber.onNext(advertisingId);
                    subscriber.onCompleted();
                }
            }
        });
    }
}
