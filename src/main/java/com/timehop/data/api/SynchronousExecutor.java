/*
 * Runs each task on the calling thread before execute returns.
 */
package com.timehop.data.api;

import java.util.concurrent.Executor;

public class SynchronousExecutor implements Executor {
  @Override public void execute(Runnable runnable) {
    runnable.run();
  }
}
