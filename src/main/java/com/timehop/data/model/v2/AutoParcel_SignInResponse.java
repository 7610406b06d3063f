/*
 * Immutable value holding a session, a user and a list of content sources, created only through
 * the nested Builder. The Builder records which of the three properties were set and refuses to
 * build until all are, and the constructor then rejects nulls, so the accessors never return null.
 * equals and hashCode use all three fields.
 */
package com.timehop.data.model.v2;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_SignInResponse extends SignInResponse {
  private final TimehopSession userSession;
  private final TimehopUser user;
  private final List<ContentSource> contentSources;

  /**
   * Private, so the Builder's build() is the only way to reach it. A null passed to a builder
   * setter still counts as set, so these checks catch it instead; for example, user(null) ends in
   * NullPointerException "Null user".
   */
  private AutoParcel_SignInResponse(
      TimehopSession userSession,
      TimehopUser user,
      List<ContentSource> contentSources) {
    if (userSession == null) {
      throw new NullPointerException("Null userSession");
    }
    this.userSession = userSession;
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    if (contentSources == null) {
      throw new NullPointerException("Null contentSources");
    }
    this.contentSources = contentSources;
  }

  @Override
  public TimehopSession userSession() {
    return userSession;
  }

  @Override
  public TimehopUser user() {
    return user;
  }

  @Override
  public List<ContentSource> contentSources() {
    return contentSources;
  }

  @Override
  public String toString() {
    return "SignInResponse{"
        + "userSession=" + userSession + ", "
        + "user=" + user + ", "
        + "contentSources=" + contentSources
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SignInResponse, not just this class, and compares through its accessors, so two
    // implementations with equal fields are equal.
    if (o instanceof SignInResponse) {
      SignInResponse that = (SignInResponse) o;
      return (this.userSession.equals(that.userSession()))
           && (this.user.equals(that.user()))
           && (this.contentSources.equals(that.contentSources()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, so
    // field order affects the result. After the first step h is 1000003, just before userSession's
    // hash is mixed in.
    int h = 1;
    h *= 1000003;
    h ^= this.userSession.hashCode();
    h *= 1000003;
    h ^= this.user.hashCode();
    h *= 1000003;
    h ^= this.contentSources.hashCode();
    return h;
  }

  static final class Builder implements SignInResponse.Builder {
    private TimehopSession userSession;
    private TimehopUser user;
    private List<ContentSource> contentSources;
    /**
     * Bit 0 marks userSession, bit 1 user and bit 2 contentSources. build() reads these indices
     * against propertyNames, so both must stay in the same order.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    Builder(SignInResponse source) {
      this.userSession(source.userSession());
      this.user(source.user());
      this.contentSources(source.contentSources());
    }

    @Override
    public SignInResponse.Builder userSession(TimehopSession userSession) {
      this.userSession = userSession;
      set$.set(0);
      return this;
    }

    @Override
    public SignInResponse.Builder user(TimehopUser user) {
      this.user = user;
      set$.set(1);
      return this;
    }

    @Override
    public SignInResponse.Builder contentSources(List<ContentSource> contentSources) {
      this.contentSources = contentSources;
      set$.set(2);
      return this;
    }

    @Override
    public SignInResponse build() {
      // With only userSession set, cardinality is 1, the loop appends " user" and "
      // contentSources", and the message reads "Missing required properties: user contentSources".
      if (set$.cardinality() < 3) {
        String[] propertyNames = {
            "userSession",
            "user",
            "contentSources",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 3; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_SignInResponse(
          this.userSession,
          this.user,
          this.contentSources);
    }
  }

}
