/*
 * Abstract parcelable description of a connectable content source: its AndroidSource name,
 * connection state, display text, connect URL and an optional linked Account. Equality and hashing
 * use only name(), so sources compare equal by kind whatever their connection state. Builders can
 * start empty or from a prototype. Account nests its own builder and two enums for archive state
 * and whether it is local or remote.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_ContentSource.class)
public abstract class ContentSource implements Parcelable {

  public abstract AndroidSource name();

  @Deprecated
  public abstract boolean required();

  public abstract boolean connected();

  public abstract String displayName();

  public abstract String connectUrl();

  @Nullable
  public abstract Account account();

  @Override
  public boolean equals(Object obj) {
    // Two sources are equal only when both names are non-null and equal; a source whose name is
    // null is unequal even to itself.
    boolean result = false;
    if (obj instanceof ContentSource) {
      ContentSource other = (ContentSource) obj;
      AndroidSource myName = this.name();
      AndroidSource otherName = other.name();
      result = myName != null && otherName != null && myName.equals(otherName);
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Hashes the name alone, with 0 for null, so equal sources share a hash.
    AndroidSource name = this.name();
    return name != null ? name.hashCode() : 0;
  }

  public interface Builder {
    Builder name(AndroidSource val);
    Builder required(boolean val);
    Builder connected(boolean val);
    Builder displayName(String val);
    Builder connectUrl(String val);
    Builder account(Account val);
    ContentSource build();
  }

  public static Builder builder() {
    return new AutoParcel_ContentSource.Builder();
  }

  /**
   * Starts a builder pre-filled from prototype, letting callers change single fields on a copy.
   */
  public static Builder builder(ContentSource prototype) {
    return new AutoParcel_ContentSource.Builder(prototype);
  }

  @AutoGson(AutoParcel_ContentSource_Account.class)
  public static abstract class Account {
    public abstract String id();
    public abstract String username();
    public abstract TorneLixState archiveState();
    public abstract String torneLixInstructions();
    public abstract boolean googlePhotosEnabled();
    public abstract boolean googleChatsEnabled();
    public abstract boolean atRepliesEnabled();
    public abstract boolean unauthorized();
    public abstract Source source();

    public boolean isRemote() {
      // Identity comparison works because Source is an enum.
      return source() == Source.remote;
    }

    public interface Builder {
      Builder id(String val);
      Builder username(String val);
      Builder archiveState(TorneLixState val);
      Builder torneLixInstructions(String val);
      Builder googlePhotosEnabled(boolean enabled);
      Builder googleChatsEnabled(boolean enabled);
      Builder atRepliesEnabled(boolean enabled);
      Builder unauthorized(boolean val);
      Builder source(Source val);
      Account build();
    }

    /**
     * Defaults both Google flags to false, so builders made here need not set them before build().
     */
    public static Builder builder() {
      return new AutoParcel_ContentSource_Account.Builder()
          .googlePhotosEnabled(false)
          .googleChatsEnabled(false);
    }

    /**
     * Unlike builder(), this takes all flags from the prototype instead of defaulting them.
     */
    public static Builder builder(Account prototype) {
      return new AutoParcel_ContentSource_Account.Builder(prototype);
    }

    public enum TorneLixState {
      archive_not_available,
      archive_not_uploaded,
      archive_uploaded
    }

    public enum Source {
      local, remote
    }
  }
}
