/*
 * Base for result states that only this package can subclass; each getter returns null unless this
 * is the matching Success or Error.
 */
package com.timehop.api;

public abstract class Resource<T> {
	Resource() {}
	
	public final T getDataOrNull() {
		if (this instanceof Success) {
			//noinspection unchecked
			return (T) ((Success) this).getData();
		} else {
			return null;
		}
	}
	
	public final String getErrorOrNull() {
		if (this instanceof Error) {
			return ((Error) this).getMessage();
		} else {
			return null;
		}
	}
}
