// A stand-in for the old data binding runtime's base class (com.android.databinding:library is not
// on Maven Central). The generated *Binding classes extend it: it finds their views by the tags and
// ids the layouts carry, runs their executeBindings() once a rebind is asked for, and listens to the
// observables they register so that a change schedules a rebind.
package android.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
  private static final String BINDING_TAG_PREFIX = "binding_";

  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private final View mRoot;
  protected final DataBindingComponent mBindingComponent;
  private final Observable[] mObserved;
  private final Observable.OnPropertyChangedCallback[] mListeners;
  private boolean mPendingRebind;
  private final Runnable mRebind = new Runnable() {
    @Override public void run() {
      synchronized (ViewDataBinding.this) {
        mPendingRebind = false;
      }
      executePendingBindings();
    }
  };

  protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    mBindingComponent = bindingComponent;
    mRoot = root;
    mObserved = new Observable[localFieldCount];
    mListeners = new Observable.OnPropertyChangedCallback[localFieldCount];
  }

  public static int getBuildSdkInt() {
    return Build.VERSION.SDK_INT;
  }

  public View getRoot() {
    return mRoot;
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, Object value);

  protected abstract void executeBindings();

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  /** Runs the pending bindings now, on the calling thread. */
  public void executePendingBindings() {
    // Unlike the library, which guards against re-entry and asks for another rebind when bindings
    // are already executing, this stub simply runs executeBindings() again.
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /** Schedules one pass of executeBindings() on the main thread. */
  protected void requestRebind() {
    // The library posts the rebind as a Choreographer frame callback on current API levels; this
    // stub posts it to a main-thread Handler instead.
    synchronized (this) {
      if (mPendingRebind) return;
      mPendingRebind = true;
    }
    MAIN.post(mRebind);
  }

  protected void setRootTag(View view) {
    // This stub overwrites the view's plain tag, unlike the library, which on current API levels
    // stores the binding under its own keyed tag and leaves the plain tag alone.
    view.setTag(this);
  }

  protected void setRootTag(View[] views) {
    for (View view : views) {
      view.setTag(this);
    }
  }

  /** Observes {@code observable} in slot {@code localFieldId}; a change there may ask for a rebind. */
  protected boolean updateRegistration(final int localFieldId, Observable observable) {
    Observable old = mObserved[localFieldId];
    if (old == observable) return false;
    if (old != null) old.removeOnPropertyChangedCallback(mListeners[localFieldId]);
    mObserved[localFieldId] = observable;
    if (observable == null) {
      mListeners[localFieldId] = null;
    } else {
      // This callback holds the binding strongly, whereas the library registers a weak listener so
      // that an observable does not keep the binding alive.
      Observable.OnPropertyChangedCallback listener = new Observable.OnPropertyChangedCallback() {
        @Override public void onPropertyChanged(Observable sender, int propertyId) {
          if (onFieldChange(localFieldId, sender, propertyId)) requestRebind();
        }
      };
      mListeners[localFieldId] = listener;
      observable.addOnPropertyChangedCallback(listener);
    }
    return true;
  }

  static ViewDataBinding getBinding(View view) {
    Object tag = view == null ? null : view.getTag();
    return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
  }

  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
    return bindings;
  }

  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    for (View root : roots) {
      mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
    }
    return bindings;
  }

  /**
   * A layout's root carries the tag "layout/<name>_<index>", each view with bound expressions
   * "binding_<index>"; views that are only looked up are found by id through viewsWithIds.
   */
  private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    if (getBinding(view) != null) return;
    Object tag = view.getTag();
    String tagString = tag instanceof String ? (String) tag : null;
    int index = -1;
    boolean isBound = false;
    if (isRoot && tagString != null && tagString.startsWith("layout")) {
      index = parseTagInt(tagString, tagString.lastIndexOf('_') + 1);
      isBound = true;
    } else if (tagString != null && tagString.startsWith(BINDING_TAG_PREFIX)) {
      index = parseTagInt(tagString, BINDING_TAG_PREFIX.length());
      isBound = true;
    }
    if (isBound) {
      if (bindings[index] == null) bindings[index] = view;
    } else if (viewsWithIds != null && view.getId() > 0) {
      int idIndex = viewsWithIds.get(view.getId(), -1);
      if (idIndex >= 0 && bindings[idIndex] == null) bindings[idIndex] = view;
    }
    if (!(view instanceof ViewGroup)) return;
    ViewGroup group = (ViewGroup) view;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (!isBound || includes == null || !bindInclude(bindingComponent, child, bindings, includes, index)) {
        mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
      }
    }
  }

  private static boolean bindInclude(DataBindingComponent bindingComponent, View child, Object[] bindings,
      IncludedLayouts includes, int parentIndex) {
    if (parentIndex < 0 || includes.layouts[parentIndex] == null) return false;
    Object tag = child.getTag();
    if (!(tag instanceof String) || !((String) tag).startsWith("layout")) return false;
    String name = (String) tag;
    name = name.substring(name.indexOf('/') + 1, name.lastIndexOf('_'));
    String[] layouts = includes.layouts[parentIndex];
    for (int k = 0; k < layouts.length; k++) {
      if (layouts[k].equals(name)) {
        int bindingIndex = includes.indexes[parentIndex][k];
        if (bindings[bindingIndex] == null) {
          bindings[bindingIndex] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[parentIndex][k]);
        }
        return true;
      }
    }
    return false;
  }

  private static int parseTagInt(String str, int start) {
    int value = 0;
    for (int i = start; i < str.length(); i++) {
      value = value * 10 + (str.charAt(i) - '0');
    }
    return value;
  }

  /** The layouts included under each tagged view: their names, binding indexes and layout ids. */
  protected static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
