/*
 * Wraps a Runnable as an ActionCallback: invoke runs it, then returns Unit.INSTANCE as the result.
 */
package app.share.frame;

import lang.Unit;

public final class RunnableFunction implements callback.ActionCallback {
    public final Runnable action;

    public RunnableFunction(Runnable action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.run();
        return Unit.INSTANCE;
    }
}
