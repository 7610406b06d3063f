package com.timehop.content;

import androidx.lifecycle.LiveData;

import f.c.f_2;

import java.util.List;

public interface ContentSourceDao {
    /**
     * Returns every content source, each paired with this user's account or with none.
     */
    LiveData<List<ContentSourceAccount>> getAccounts(int userId);

    f_2<ContentSource> getContentSource(String name);

    void updateAccount(UserAccount account);

    void updateUserContentAccounts(List<ContentSourceAccount> sources, int userId);

    void deleteAccount(@ContentSource.AndroidSource String sourceName, int userId);

    void deleteUserAccounts(int userId);

    void updateContentSource(ContentSource source);

    /**
     * Changes the flag on every account row for that source, whatever user owns it.
     */
    void updateAuthorization(@ContentSource.AndroidSource String sourceName, boolean authorized);
}
