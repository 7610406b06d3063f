package loader;

import app.coroutines.CoroutineScopeProvider;
import dagger.internal.Factory;

/**
 * Builds the app's CoroutineScopeProvider; it needs nothing else from the graph.
 */
public final class CoroutineScopeProviderFactory implements Factory<CoroutineScopeProvider> {
    @Override
    public CoroutineScopeProvider get() {
        return new CoroutineScopeProvider();
    }

    public static final class InstanceHolder {
        public static final CoroutineScopeProviderFactory INSTANCE = new CoroutineScopeProviderFactory();
    }
}
