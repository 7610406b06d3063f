/*
 * Holds a signed-in user's id, auth token and state string. Equality and hash use those three, and
 * the mutable transient limitedSession is left out.
 */
package com.timehop.session;

import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class Session {
  /**
   * State value given to the placeholder session that UserSession's no-argument constructor
   * builds.
   */
  public static final String RETURNING_USER = "returning";

  public final int userId;
  public final String authToken;
  public final String state;
  public transient boolean limitedSession;

  public Session(int userId, String authToken, String state) {
    this.userId = userId;
    this.authToken = authToken;
    this.state = state;
    // Every new session starts unlimited; the field is not final, so callers may set it later.
    this.limitedSession = false;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Session session = (Session) o;
    return (userId == session.userId && authToken.equals(session.authToken) && state.equals(session.state));
  }

  @Override public int hashCode() {
    return Objects.hash(userId, authToken, state);
  }

}
