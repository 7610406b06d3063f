package com.timehop.rx;

import rx.Observer;

import timber.log.Timber;

/**
 * An {@link Observer} for fire-and-forget calls: values and completion are dropped, errors are
 * logged.
 *
 * @param <T> the type of the item the Observable emits
 */
public class ErrorObserver<T> implements Observer<T> {
  @Override public void onCompleted() {
  }

  @Override public void onError(Throwable e) {
    Timber.e(e, "Request failed");
  }

  @Override public void onNext(T t) {
  }
}
