/*
 * Dagger factory singleton that builds a new ContentViewFactoryImpl on every get(), with nothing
 * to inject.
 */
package com.timehop.ui.adapters;

import dagger.internal.Factory;

public enum ContentViewFactoryImpl_Factory implements Factory<ContentViewFactoryImpl> {
    INSTANCE;

    @Override
    public ContentViewFactoryImpl get() {
        return new ContentViewFactoryImpl();
    }

    public static Factory<ContentViewFactoryImpl> create() {
        return INSTANCE;
    }
}
