package com.timehop.rx;

import rx.Observer;

/**
 * Convenience abstract class for an {@link Observer} that only cares about encountered errors.
 * <p>
 * Subclasses should override {@link #onError(Throwable)} with the logic that should be performed on an error.
 * <p>
 * This class is meant for situations in which we don't actually care about the emitted values,
 * or care if the emitted Observable completes at some point. Otherwise, it is strongly recommended
 * to directly implement {@link Observer}.
 *
 * @param <T> the type of the item the Observable emits
 */
public abstract class EndlessObserver<T> implements Observer<T> {
  public EndlessObserver() {
  }

  /**
   * Completion is ignored here; subclasses must still implement onNext and onError from Observer,
   * because only onCompleted is provided.
   */
  @Override
  public void onCompleted() {
    // Ignore.
  }
}
