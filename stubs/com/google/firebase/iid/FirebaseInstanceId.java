package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id (firebase-iid, which no registry here serves): an id for this
 * app instance, and the messaging token issued to it. Firebase's servers can't be had, so both are
 * made here, once per process.
 */
public class FirebaseInstanceId {
  private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

  private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
  private String token;

  public static FirebaseInstanceId getInstance() {
    return INSTANCE;
  }

  public String getId() {
    return id;
  }

  /** The instance's messaging token, issued on the first request. */
  public synchronized String getToken() {
    if (token == null) {
      token = id + ":" + UUID.randomUUID();
    }
    return token;
  }
}
