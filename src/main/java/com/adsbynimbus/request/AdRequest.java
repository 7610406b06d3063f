package com.adsbynimbus.request;

/**
 * {@link AdRequest} objects are returned by implementations of the {@link RequestProvider} module which
 * initiates the request for ads. The generic type lets a {@link RequestProvider} module use its own
 * request type.
 */
public interface AdRequest<T> {}
