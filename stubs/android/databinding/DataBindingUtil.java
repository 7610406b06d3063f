// A stand-in for the old data binding runtime's entry point (com.android.databinding:library is not
// on Maven Central): inflates a layout or sets an activity's content and hands back the generated
// binding that the app's DataBinderMapper names for that layout. The mapper is generated into the
// app, so it is found by name at run time, as the library finds it.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class DataBindingUtil {
  private static Object sMapper;
  private static DataBindingComponent sDefaultComponent;

  private DataBindingUtil() {}

  public static DataBindingComponent getDefaultComponent() {
    return sDefaultComponent;
  }

  public static void setDefaultComponent(DataBindingComponent bindingComponent) {
    sDefaultComponent = bindingComponent;
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
  }

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
    boolean useChildren = parent != null && attachToParent;
    int startChildren = useChildren ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (!useChildren) return (T) bind(bindingComponent, view, layoutId);
    int added = parent.getChildCount() - startChildren;
    if (added == 1) return (T) bind(bindingComponent, parent.getChildAt(startChildren), layoutId);
    View[] children = new View[added];
    for (int i = 0; i < added; i++) children[i] = parent.getChildAt(startChildren + i);
    return (T) map(bindingComponent, children, View[].class, layoutId);
  }

  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    return setContentView(activity, layoutId, sDefaultComponent);
  }

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
      DataBindingComponent bindingComponent) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    // Binds only the content view's last child, where the library's setContentView binds every
    // child added to the content view, as an array when there is more than one.
    return (T) bind(bindingComponent, content.getChildAt(content.getChildCount() - 1), layoutId);
  }

  public static <T extends ViewDataBinding> T bind(View root) {
    return bind(root, sDefaultComponent);
  }

  /** Binds a view inflated from a layout whose root carries the "layout/<name>_0" tag. */
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
    T binding = getBinding(root);
    if (binding != null) return binding;
    Object tag = root.getTag();
    if (!(tag instanceof String)) throw new IllegalArgumentException("View is not a binding layout");
    String name = (String) tag;
    name = name.substring(name.indexOf('/') + 1, name.lastIndexOf('_'));
    // The layout id comes from the tag's name through the app's resources, where the library asks
    // its mapper for the tag's id.
    int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
    if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    return (T) map(bindingComponent, root, View.class, layoutId);
  }

  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
    return (T) map(bindingComponent, root, View.class, layoutId);
  }

  /** Asks the app's generated android.databinding.DataBinderMapper for the layout's binding. */
  private static synchronized ViewDataBinding map(DataBindingComponent bindingComponent, Object views,
      Class<?> viewsType, int layoutId) {
    try {
      if (sMapper == null) {
        java.lang.reflect.Constructor<?> constructor =
            Class.forName("android.databinding.DataBinderMapper").getDeclaredConstructor();
        constructor.setAccessible(true);
        sMapper = constructor.newInstance();
      }
      Method getDataBinder = sMapper.getClass().getDeclaredMethod("getDataBinder",
          DataBindingComponent.class, viewsType, int.class);
      getDataBinder.setAccessible(true);
      return (ViewDataBinding) getDataBinder.invoke(sMapper, bindingComponent, views, layoutId);
    } catch (java.lang.reflect.InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) throw (RuntimeException) cause;
      throw new RuntimeException(cause);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("The app's DataBinderMapper can't be used", e);
    }
  }

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T getBinding(View view) {
    return (T) ViewDataBinding.getBinding(view);
  }

  /** The binding of the layout that holds {@code view}, looking up through its parents. */
  public static <T extends ViewDataBinding> T findBinding(View view) {
    // Walks up past a layout root that has no binding yet, where the library's findBinding stops
    // there and gives null.
    while (view != null) {
      T binding = getBinding(view);
      if (binding != null) return binding;
      view = view.getParent() instanceof View ? (View) view.getParent() : null;
    }
    return null;
  }
}
