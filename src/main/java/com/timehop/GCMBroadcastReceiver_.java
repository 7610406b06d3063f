package com.timehop;

/**
 * Declares no members, so it behaves exactly as GCMBroadcastReceiver.
 */
public final class GCMBroadcastReceiver_
    extends GCMBroadcastReceiver {


}
