package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.sdk.model.access.AnonymousIdentity;

/**
 * Stand-in for the Zendesk SDK 1.x (served by no public registry; its servers can't be had): keeps
 * the help desk the app is set up with and the identity it uses.
 */
public enum ZendeskConfig {
  INSTANCE;

  private String zendeskUrl;
  private AnonymousIdentity identity;

  public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
    this.zendeskUrl = zendeskUrl;
  }

  public void setIdentity(AnonymousIdentity identity) {
    this.identity = identity;
  }

  public String getZendeskUrl() {
    return zendeskUrl;
  }

  public AnonymousIdentity getIdentity() {
    return identity;
  }
}
