package app.rx.disposables;

import Lf.h_2;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A disposable container that can hold onto multiple other disposables.
 *
 * <p>Adding and removing disposables from the container is thread-safe.</p>
 */
public final class CompositeDisposable implements yf.b_2, DisposableContainer {

  public LinkedList<yf.b_2> pending;

  public volatile boolean disposed;

  @Override
  public void dispose() {
    // Unsynchronized fast path on the volatile flag. The flag is checked again under the lock.
    if (disposed) {
      return;
    }

    LinkedList<yf.b_2> pending;
    synchronized (this) {
      if (disposed) {
        return;
      }
      // The list is detached under the lock and disposed outside it. Disposals therefore run
      // without holding this monitor.
      disposed = true;
      pending = this.pending;
      this.pending = null;
    }

    if (pending != null) {
      List<Throwable> errors = null;
      // A failing item does not stop the rest. Every error is collected and thrown after the loop.
      for (yf.b_2 d : pending) {
        try {
          d.dispose();
        } catch (Throwable ex) {
          U5.c_2.f(ex);
          if (errors == null) {
            errors = new ArrayList<>();
          }
          errors.add(ex);
        }
      }
      if (errors != null) {
        // A single error is passed through Nf.c_2.a and thrown. Two or more are wrapped in a
        // CompositeException.
        if (errors.size() == 1) {
          throw Nf.c_2.a(errors.get(0));
        }
        throw new CompositeException(errors);
      }
    }
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }

  /**
   * Adds the given disposable to this {@code CompositeDisposable}, or disposes it right away if
   * this container has already been disposed.
   * @param disposable the Disposable to add.
   * @return {@code true} if successful, {@code false} if this {@code CompositeDisposable} has been disposed.
   */
  @Override
  public boolean add(yf.b_2 disposable) {
    if (!disposed) {
      synchronized (this) {
        if (!disposed) {
          LinkedList<yf.b_2> list = pending;
          if (list == null) {
            list = new LinkedList<>();
            pending = list;
          }
          // Duplicates are kept, and delete removes only one occurrence per call.
          list.add(disposable);
          return true;
        }
      }
    }
    // Reached only after disposal. The incoming item is disposed at once instead of being held.
    disposable.dispose();
    return false;
  }

  @Override
  public boolean remove(yf.b_2 disposable) {
    if (delete(disposable)) {
      disposable.dispose();
      return true;
    }
    return false;
  }

  @Override
  public boolean delete(yf.b_2 disposable) {
    if (disposed) {
      return false;
    }
    synchronized (this) {
      if (disposed) {
        return false;
      }

      LinkedList<yf.b_2> set = pending;
      // Returns false when nothing was ever added or the item is not in the list.
      return set != null && set.remove(disposable);
    }
  }
}
