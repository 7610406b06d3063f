/*
 * Shows a short toast from any thread by wrapping the call in an Observable that is subscribed on
 * the Android main-thread scheduler.
 */
package com.timehop.utilities;

import android.content.Context;
import android.widget.Toast;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public final class Toaster {

    public static void toast(Context context, String text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    private static void toast(final Context context, final String text, final int duration) {
        // subscribe returns at once, and the toast is posted to the main thread to be shown there,
        // even when the caller is already on it.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                Toast.makeText(context, text, duration).show();
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

}
