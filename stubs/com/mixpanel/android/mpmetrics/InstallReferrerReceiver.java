// A stand-in for Mixpanel's install referrer receiver, which Mixpanel 7 no longer has (no served
// Mixpanel has it beside the 7.x calls): it keeps the referrer it is handed in Mixpanel's referral
// preferences, whose entries Mixpanel 7 sends with each event it tracks.
package com.mixpanel.android.mpmetrics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public class InstallReferrerReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    String referrer = intent.getStringExtra("referrer");
    if (referrer != null) {
      PersistentIdentity.writeReferrerPrefs(context, "com.mixpanel.android.mpmetrics.ReferralInfo",
          Collections.singletonMap("referrer", referrer));
    }
  }
}
