// A stand-in for Icepick 2's entry point (Icepick is not on Maven Central): finds the generated
// <target class>$$Icicle helper of the target's class, or of its nearest superclass that has one,
// and lets it save or restore the target's @Icicle fields.
package icepick;

import android.os.Bundle;

public final class Icepick {
  private Icepick() {}

  public static void restoreInstanceState(Object target, Bundle state) {
    StateHelper<Bundle> helper = helperFor(target.getClass());
    if (helper != null) helper.restoreInstanceState(target, state);
  }

  public static void saveInstanceState(Object target, Bundle state) {
    StateHelper<Bundle> helper = helperFor(target.getClass());
    if (helper != null) helper.saveInstanceState(target, state);
  }

  @SuppressWarnings("unchecked")
  private static StateHelper<Bundle> helperFor(Class<?> type) {
    for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
      try {
        return (StateHelper<Bundle>) Class.forName(c.getName() + "$$Icicle", true, c.getClassLoader())
            .getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException e) {
        // no helper for this class: try its superclass
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to create " + c.getName() + "$$Icicle", e);
      }
    }
    return null;
  }
}
