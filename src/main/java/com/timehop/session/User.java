/*
 * Immutable user profile: id, birthday, email, creation time, admin flag, signup type and
 * Preferences. equals compares all seven fields, the nullable ones null-safely, and hashCode uses
 * the same seven, so the two stay consistent.
 */
package com.timehop.session;

import android.text.TextUtils;

import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class User {
  public final int userId;
  public final String birthday;
  public final String email;
  public final long createdAt;
  public final boolean admin;
  public final String signupType;
  public final Preferences preferences;

  public User(int userId, String birthday, String email, long createdAt, boolean admin,
              String signupType, Preferences preferences) {
    this.userId = userId;
    this.birthday = birthday;
    this.email = email;
    this.createdAt = createdAt;
    this.admin = admin;
    this.signupType = signupType;
    this.preferences = preferences;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    User user = (User) o;
    return (userId == user.userId &&
            createdAt == user.createdAt &&
            admin == user.admin &&
            Objects.equals(birthday, user.birthday) &&
            Objects.equals(email, user.email) &&
            TextUtils.equals(signupType, user.signupType) &&
            Objects.equals(preferences, user.preferences));
  }

  @Override public int hashCode() {
    return Objects.hash(userId, birthday, email, createdAt, admin, signupType, preferences);
  }
}
