/*
 * Single shared Resource for a loading state; the private constructor keeps INSTANCE unique.
 */
package com.timehop.api;

public final class Loading extends Resource<Object> {
	public static final Loading INSTANCE = new Loading();
	private Loading() {
		super();
	}
}
