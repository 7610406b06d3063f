// A stand-in for Icepick 2's helper type (Icepick is not on Maven Central): the generated $$Icicle
// classes implement it, and NO_OP ends the chain of superclass helpers.
package icepick;

public interface StateHelper<T> {
  @SuppressWarnings("rawtypes")
  StateHelper NO_OP = new StateHelper<Object>() {
    @Override public Object restoreInstanceState(Object target, Object state) {
      return state;
    }

    @Override public Object saveInstanceState(Object target, Object state) {
      return state;
    }
  };

  T restoreInstanceState(Object target, T state);

  T saveInstanceState(Object target, T state);
}
