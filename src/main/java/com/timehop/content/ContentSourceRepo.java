/*
 * Keeps content sources and accounts in step across the remote service, the local database and
 * cachedSources, which is filled by source name. Connecting calls source-specific endpoints and
 * then stores the account the service returns; disconnecting tells the service, then deletes the
 * local account and its content. userAccounts starts a service fetch that rewrites the user's
 * accounts and returns database LiveData that refills cachedSources.
 */
package com.timehop.content;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import b.f.g_2;
import b.p.n;

import com.timehop.api.TimehopService;
import com.timehop.room.AppDatabase;

import d.l.ea.k_2;

import f.c.a_2;
import f.c.f_2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ContentSourceRepo {

    public final g_2<String, ContentSourceAccount> cachedSources;
    public final TimehopService service;
    public final AppDatabase db;

    /**
     * These remember the last LiveData built, which userAccounts reuses only for the same user id.
     */
    public int userId;
    public LiveData<List<ContentSourceAccount>> accountLiveData;

    public ContentSourceRepo(AppDatabase db, TimehopService service) {
        this.db = db;
        this.service = service;
        this.cachedSources = new g_2<>(9);
    }

    public a_2 connectAccount(@ContentSource.AndroidSource String source, Bundle extras, int userId) {
        a_2 completed;

        // Switching on a null source throws NullPointerException. FACEBOOK reads "token" and
        // "expiration" from extras, GOOGLE reads "sources" and "code", and the default branch uses
        // a_2.d() in place of a connect call.
        switch (source) {
            case ContentSource.FACEBOOK:
                completed = service.connectFacebook(extras.getString("token"), extras.getLong("expiration"))
                        .a(service.triggerFacebookFTUE().b());
                break;

            case ContentSource.GOOGLE:
                completed = service.connectGoogle(extras.getString("sources"), extras.getString("code"));
                break;

            case ContentSource.CAMERA_ROLL:
                // The camera roll gets a local placeholder account instead of one fetched from the API.
                return service.connectContentSource(source, true)
                        .b(() -> db.p().updateAccount(new UserAccount(userId,
                                new Account(source, "", "", false, null))));

            default:
                completed = a_2.d();
                break;
        }

        // The account that comes with the service's source is stored for this userId; if it is
        // null, the DAO still writes a row with only account_id set.
        return completed.a(service.getContentSource(source))
                .d(account -> {
                    db.p().updateAccount(new UserAccount(userId, account.account));
                })
                .e();
    }

    public a_2 disconnectAccount(String source, int userId) {
        // If deleteAccount throws, the content delete is skipped; either failure is caught and
        // passed to k.a.a_2.d instead of escaping the lambda.
        return service.connectContentSource(source, false).b(() -> {
            try {
                db.p().deleteAccount(source, userId);
                db.o().deleteContentForSource(source);
            } catch (Exception e) {
                k.a.a_2.d(e);
            }

        });
    }

    public f_2<ContentSource> getContentSource(String sourceId) {
        ContentSourceAccount cached = cachedSources.get(sourceId);

        // Entries come from setContentSources and from userAccounts emissions; a miss goes to the
        // database.
        if (cached != null) {
            return f_2.b(cached.source);
        }

        return db.p().getContentSource(sourceId);
    }

    public void setContentSources(List<ContentSourceAccount> sources, int userId) {
        for (ContentSourceAccount source : sources) {
            // source.source is dereferenced, so each entry needs a non-null source here even
            // though the DAO skips null ones. The cache is updated before the database write.
            cachedSources.put(source.source.name, source);
        }

        db.p().updateUserContentAccounts(sources, userId);
    }

    public LiveData<List<ContentSourceAccount>> userAccounts(Context context, int userId, f.c.h.a_2 disposable) {
        // A new fetch is added to disposable on every call, even when the cached LiveData is
        // returned below, and its writes rerun getAccounts. The camera roll flag is true when
        // b.i.f.a_2.a returns anything but PERMISSION_GRANTED.
        disposable.b(service.getContentSources()
                            .a(f.c.n.a_2.b())
                            .a((Consumer<ArrayList<ContentSourceAccount>>) sources -> {
                                db.p().updateUserContentAccounts(sources, userId);
                                db.p().updateAuthorization(ContentSource.CAMERA_ROLL,
                                        b.i.f.a_2.a(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
                                k.a.a_2.d("Updated Content Sources from API");
                            }, k_2.c()));

        if (this.accountLiveData != null && this.userId == userId) {
            return this.accountLiveData;
        }

        this.userId = userId;

        LiveData<List<ContentSourceAccount>> accountList = db.p().getAccounts(userId);

        // Runs for each database emission, refreshing cachedSources by source name and passing the
        // list on unchanged.
        this.accountLiveData = n.a(accountList, accounts -> {
            if (accounts != null) {
                for (ContentSourceAccount accountPair : accounts) {
                    cachedSources.put(accountPair.source.name, accountPair);
                }
            }

            return accounts;
        });

        return this.accountLiveData;
    }
}
