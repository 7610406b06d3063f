package com.zendesk.sdk.model.access;

/** Stand-in for the Zendesk SDK 1.x: the identity of a user who is not signed in to Zendesk. */
public class AnonymousIdentity {

  public static class Builder {
    public AnonymousIdentity build() {
      return new AnonymousIdentity();
    }
  }
}
