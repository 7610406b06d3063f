/*
 * Bundles the Session, User and content-source accounts that sign-in yields. The no-argument
 * constructor builds a placeholder.
 */
package com.timehop.session;

import com.timehop.content.ContentSourceAccount;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public final class UserSession {
    public final Session userSession;
    public final User user;
    public final ArrayList<ContentSourceAccount> contentSources;

    public UserSession(Session session, User user, ArrayList<ContentSourceAccount> contentSources) {
        this.userSession = session;
        this.user = user;
        this.contentSources = contentSources;
    }

    /**
     * Placeholder values: user id 0, an empty token, the returning state, null birthday and email,
     * an empty signup type, all-false preferences and an empty account list.
     */
    public UserSession() {
        this.userSession = new Session(0, "", Session.RETURNING_USER);
        this.user = new User(0, null, null, 0L, false, "", new Preferences(false, false, false, false));
        this.contentSources = new ArrayList<>();
    }
}
