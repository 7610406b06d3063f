package com.timehop.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Resource<T> {
	private Resource() {}
	
	/**
	 * Anything but Success, including Loading and Error, reads as no data.
	 */
	public final T getDataOrNull() {
		if (this instanceof Success) {
			//noinspection unchecked
			return (T) ((Success) this).getData();
		} else {
			return null;
		}
	}
	
	/**
	 * Null unless this is an Error.
	 */
	public final String getErrorOrNull() {
		if (this instanceof Error) {
			return ((Error) this).getMessage();
		} else {
			return null;
		}
	}
	
	// Lets the subclasses reach the private constructor; the marker is always null
	public Resource(DefaultConstructorMarker marker) {
		this();
	}
}
