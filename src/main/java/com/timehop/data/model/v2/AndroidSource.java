/*
 * Source constants; name() yields exactly these lowercase spellings, such as camera_roll.
 */
package com.timehop.data.model.v2;

public enum AndroidSource {
  facebook,
  twitter,
  instagram,
  google,
  foursquare,
  swarm,
  dropbox,
  camera_roll,
  none,
  sms
}
