/*
 * Operations for adding disposables to a container and taking them out again.
 */
package app.rx.disposables;

public interface DisposableContainer {
    boolean add(yf.b_2 disposable);

    boolean remove(yf.b_2 disposable);

    boolean delete(yf.b_2 disposable);
}
