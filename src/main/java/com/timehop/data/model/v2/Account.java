/*
 * Models a user account. Gson fills its fields from the snake_case keys named in @SerializedName,
 * for example "user_id" into userId. The fields are package-private so Account$$Parcelable can set
 * them directly after calling the empty constructor. Only email is marked nullable, while username
 * is marked not-null.
 */
package com.timehop.data.model.v2;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcel;

@Parcel
public class Account {

  @SerializedName("user_id")
  int userId;

  @SerializedName("username")
  @NotNull
  String username;

  @SerializedName("email")
  @Nullable
  String email;

  @SerializedName("signup_steps_completed_at")
  boolean signupStepsCompleted;

  @SerializedName("created_at")
  long createdAt;

  @SerializedName("admin")
  boolean admin;

  // For Parcelable
  public Account() {}

  /**
   * Sets all six fields; nothing here checks the not-null annotation on username.
   */
  public Account(int userId, @NotNull String username, @Nullable String email, boolean signupStepsCompleted, long createdAt, boolean admin) {
    this.userId = userId;
    this.username = username;
    this.email = email;
    this.signupStepsCompleted = signupStepsCompleted;
    this.createdAt = createdAt;
    this.admin = admin;
  }

  public int getUserId() {
    return userId;
  }

  @NotNull public String getUsername() {
    return username;
  }

  @Nullable public String getEmail() {
    return email;
  }

  public boolean getSignupStepsCompleted() {
    return signupStepsCompleted;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public boolean isAdmin() {
    return admin;
  }
}
