package com.timehop.api;

import okhttp3.Request;

public final class TimehopApiKt {
	/**
	 * Returns the builder it was given, so it can sit inside a builder chain.
	 */
	public static final Request.Builder withAuth(Request.Builder $this$withAuth, String authToken) {
		$this$withAuth.e("TH-Auth-Token", authToken);
		return $this$withAuth;
	}
}
