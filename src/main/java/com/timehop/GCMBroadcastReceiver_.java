package com.timehop;

/**
 * Declares no members, so it behaves exactly as GcmReceiver, the push receiver that the missing
 * GCMBroadcastReceiver names.
 */
public final class GCMBroadcastReceiver_
    extends GcmReceiver {


}
