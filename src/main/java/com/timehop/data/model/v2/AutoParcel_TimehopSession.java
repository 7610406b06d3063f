/*
 * Immutable pair of a user id and a non-null auth token, built through the nested Builder, which
 * requires both to be set before build() will construct it.
 */
package com.timehop.data.model.v2;

import java.util.BitSet;

final class AutoParcel_TimehopSession extends TimehopSession {
  private final int userId;
  private final String authToken;

  private AutoParcel_TimehopSession(
      int userId,
      String authToken) {
    // A builder call authToken(null) still sets bit 1, so the null reaches this check and raises
    // NullPointerException.
    this.userId = userId;
    if (authToken == null) {
      throw new NullPointerException("Null authToken");
    }
    this.authToken = authToken;
  }

  @Override
  public int userId() {
    return userId;
  }

  @Override
  public String authToken() {
    return authToken;
  }

  @Override
  public String toString() {
    return "TimehopSession{"
        + "userId=" + userId + ", "
        + "authToken=" + authToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimehopSession) {
      TimehopSession that = (TimehopSession) o;
      // userId compares by value and authToken by equals, against any TimehopSession.
      return (this.userId == that.userId())
           && (this.authToken.equals(that.authToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.userId;
    h *= 1000003;
    h ^= this.authToken.hashCode();
    return h;
  }

  static final class Builder implements TimehopSession.Builder {
    private int userId;
    private String authToken;
    /**
     * Bit 0 records userId and bit 1 authToken, in the order of propertyNames in build().
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies through the setters, so both bits are set and a copy of a valid session builds at
     * once.
     */
    Builder(TimehopSession source) {
      this.userId(source.userId());
      this.authToken(source.authToken());
    }

    @Override
    public TimehopSession.Builder userId(int userId) {
      this.userId = userId;
      set$.set(0);
      return this;
    }

    @Override
    public TimehopSession.Builder authToken(String authToken) {
      this.authToken = authToken;
      set$.set(1);
      return this;
    }

    @Override
    public TimehopSession build() {
      // Setting only authToken leaves cardinality at 1, and the message is "Missing required
      // properties: userId".
      if (set$.cardinality() < 2) {
        String[] propertyNames = {
            "userId",
            "authToken",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_TimehopSession(
          this.userId,
          this.authToken);
    }
  }

}
