/*
 * Mirrors a google Service's connection state onto a google ContentSource. A connected Service
 * gives an empty Account, otherwise the account is set to null.
 */
package com.timehop.data.model.v2;

import com.timehop.data.model.Service;

public class GoogleAccount {

  public static void setService(ContentSource contentSource, Service service) {
    // Mismatched sources or services throw IllegalArgumentException.
    if (contentSource.getAndroidSource() != AndroidSource.google) {
      throw new IllegalArgumentException("You must pass a google content source.");
    }

    if (!service.getServiceName().equals("google")) {
      throw new IllegalArgumentException("You must pass a google service.");
    }

    if (service.isConnected()) {
      contentSource.account = new ContentSource.Account();
    } else {
      contentSource.account = null;
    }
  }
}
