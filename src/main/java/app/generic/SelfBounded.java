package app.generic;

/**
 * Specifies a type parameter T as extending <code>SelfBounded</code> of T.
 *
 * <p>e.g. {@code <T extends Person & SelfBounded<T>>}.
 */
public interface SelfBounded<T extends SelfBounded<T>> {
}
