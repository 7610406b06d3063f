/*
 * Builds a new RevenueCatFacade on every get(), with no dependencies.
 */
package modules;

import app.features.RevenueCatFacade;
import dagger.internal.Factory;

public final class RevenueCatFacadeFactory implements Factory<RevenueCatFacade> {
    @Override
    public RevenueCatFacade get() {
        return new RevenueCatFacade();
    }

    /**
     * Holds a shared stateless factory, created when this holder class is first initialized.
     */
    public static final class InstanceHolder {
        public static final RevenueCatFacadeFactory INSTANCE = new RevenueCatFacadeFactory();
    }
}
