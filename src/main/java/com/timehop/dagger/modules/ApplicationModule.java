/*
 * Supplies application-wide objects: the application passed to the constructor, a fresh Random on
 * each call, and RxJava schedulers for IO work, main-thread observation and computation.
 */
package com.timehop.dagger.modules;

import com.timehop.TimehopBaseApplication;

import java.util.Random;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplicationModule {

  private final TimehopBaseApplication app;

  public ApplicationModule(final TimehopBaseApplication app) {
    this.app = app;
  }

  TimehopBaseApplication provideTimehopApplication() {
    return app;
  }

  /**
   * Static, so it needs no module instance. Each call returns a separately seeded Random rather
   * than a shared one.
   */
  static Random provideRandom() {
    return new Random();
  }

  Scheduler provideIoScheduler() {
    return Schedulers.io();
  }

  Scheduler provideObserveScheduler() {
    return AndroidSchedulers.mainThread();
  }

  Scheduler provideComputationalScheduler() {
    return Schedulers.computation();
  }
}
