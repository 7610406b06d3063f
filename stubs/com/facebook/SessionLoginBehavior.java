/*
 * Stand-in for Facebook SDK 3's SessionLoginBehavior (see Session): how a login asks, through the
 * Facebook app (single sign-on) or the web dialog.
 */
package com.facebook;

public enum SessionLoginBehavior {
    SSO_WITH_FALLBACK, SSO_ONLY, SUPPRESS_SSO
}
