package com.valtator.fenvavex.impression;

/**
 * Marker interface with no members; AndroidFormat implements it.
 */
public interface Format {}
