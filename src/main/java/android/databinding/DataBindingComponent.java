package android.databinding;

/**
 * The app's data binding component: the generated bindings take it and hand it on to the bindings
 * of their included layouts. None of the app's binding adapters are instance methods, so it has no
 * getters.
 */
public interface DataBindingComponent {
}
