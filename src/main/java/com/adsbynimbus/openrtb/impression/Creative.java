package com.adsbynimbus.openrtb.impression;

/** A top level marker interface indicating that the object will be rendered as a creative. */
public interface Creative {}
