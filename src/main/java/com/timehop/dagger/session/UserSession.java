package com.timehop.dagger.session;

import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.TimehopUser;

/**
 * A signed-in session of the older graphs: the session and its user.
 */
public final class UserSession {
  private final TimehopSession session;
  private final TimehopUser user;

  public UserSession(TimehopSession session, TimehopUser user) {
    this.session = session;
    this.user = user;
  }

  public TimehopSession getSession() {
    return session;
  }

  public TimehopUser getUser() {
    return user;
  }

  /** Whether the user pays: the older session model keeps no such flag, so never. */
  public boolean isPremium() {
    return false;
  }
}
