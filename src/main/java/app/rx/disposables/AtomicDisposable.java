/*
 * A disposable that holds one cancellable value in an atomic reference; a null value means
 * disposed.
 */
package app.rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<Af.d_2> implements yf.b_2 {
    private static final long serialVersionUID = 5718521705281392066L;
    @Override
    public final void dispose() {
        // The plain read skips the work once disposed. getAndSet then hands the value to one
        // caller only, so cancel runs at most once.
        if (get() != null) {
            Af.d_2 s = getAndSet(null);
            if (s != null) {
                try {
                    s.cancel();
                } catch (Exception e) {
                    U5.c_2.f(e);
                    Pf.a_2.b(e);
                }
            }
        }
    }
    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
    /**
     * A null initial value makes the instance disposed from the start.
     */
    public AtomicDisposable(Object initial) {
        super((Af.d_2) initial);
    }
}
