package com.timehop.rx;

import rx.Observer;

/**
 * {@link Observer} with an empty {@link #onNext(Object)} handler allowing for work to
 * be done in {@link #onError(Throwable)} and {@link #onCompleted()}.
 */
public abstract class EndObserver implements Observer {
  /**
   * Subclasses only implement onError and onCompleted, and every emitted item is dropped.
   */
  @Override
  public void onNext(final Object o) {
    // Empty
  }
}
