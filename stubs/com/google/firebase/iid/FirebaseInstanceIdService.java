package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for firebase-iid's token refresh service (not served here): started with the action
 * com.google.firebase.INSTANCE_ID_EVENT, it tells its subclass that the instance's token changed.
 */
public class FirebaseInstanceIdService extends Service {

  public void onTokenRefresh() {
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
      onTokenRefresh();
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
