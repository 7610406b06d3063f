package com.timehop.data.model.instagram;

import java.io.Serializable;

/**
 * An Instagram user as the older API hands it on (likes, comments, the detected account).
 */
public class InstagramUser implements Serializable {
  private String username;
  private String profile_picture;

  public String getUsername() {
    return username;
  }

  public String getProfilePicture() {
    return profile_picture;
  }
}
