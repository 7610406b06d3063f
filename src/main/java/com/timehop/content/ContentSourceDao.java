/*
 * Database operations for content sources and each user's accounts. The default method composes a
 * full replace of one user's accounts from the delete and upsert primitives.
 */
package com.timehop.content;

import androidx.lifecycle.LiveData;

import io.reactivex.Single;

import java.util.List;

public interface ContentSourceDao {
    LiveData<List<ContentSourceAccount>> getAccounts(int userId);

    Single<ContentSource> getContentSource(String name);

    void updateAccount(UserAccount account);

    /**
     * Replaces the user's accounts with the given sources and their accounts, in one transaction
     * (the caller opens it).
     */
    default void updateUserContentAccounts(List<ContentSourceAccount> sources, int userId) {
        // Deleting first drops this user's accounts for sources absent from the list; source rows
        // are only upserted, never removed here.
        deleteUserAccounts(userId);
        for (ContentSourceAccount source : sources) {
            if (source.source != null) updateContentSource(source.source);
            if (source.account != null) updateAccount(new UserAccount(userId, source.account));
        }
    }

    void deleteAccount(@ContentSource.AndroidSource String sourceName, int userId);

    void deleteUserAccounts(int userId);

    void updateContentSource(ContentSource source);

    void updateAuthorization(@ContentSource.AndroidSource String sourceName, boolean authorized);
}
