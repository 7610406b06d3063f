/*
 * Marker interface for ad formats; AndroidFormat is one implementation.
 */
package com.adsbynimbus.openrtb.impression;

public interface Format {}
