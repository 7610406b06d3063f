package com.timehop.rx;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import rx.Observable;

/** An image loaded by Picasso, as an observable of its bitmap (subscribe off the main thread). */
public final class TargetObservable {
  private TargetObservable() {}

  public static Observable<Bitmap> create(Context context, String url) {
    return Observable.fromCallable(() -> Picasso.with(context).load(url).get());
  }
}
