/*
 * Twitter account with reply and archive settings read from JSON. get casts a base account and
 * throws ClassCastException for any other subclass.
 */
package com.timehop.data.model.v2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class TwitterAccount extends ContentSource.Account {
  @SerializedName("at_replies_enabled")
  @NotNull
  Boolean atRepliesEnabled;

  @SerializedName("archive_state")
  @NotNull
  TorneLixState archiveState;

  public static TwitterAccount get(ContentSource.Account account) {
    return (TwitterAccount) account;
  }

  @NotNull public TorneLixState getArchiveState() {
    return archiveState;
  }

  @NotNull public Boolean getAtRepliesEnabled() {
    return atRepliesEnabled;
  }

  /**
   * Gson matches archive_state values to these constant names.
   */
  public enum TorneLixState {
    archive_not_available,
    archive_not_uploaded,
    archive_uploaded
  }
}
