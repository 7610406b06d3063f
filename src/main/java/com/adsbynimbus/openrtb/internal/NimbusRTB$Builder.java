/*
 * Holds one AtomicBoolean, initially true, shared by every implementing builder type.
 */
package com.adsbynimbus.openrtb.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public interface NimbusRTB$Builder {

    AtomicBoolean enabled = new AtomicBoolean(true);
}
