/*
 * Pairs a content source with the account connected to it; either side may be null.
 */
package com.timehop.content;

public class ContentSourceAccount {
    public final ContentSource source;

    public final Account account;

    public ContentSourceAccount(ContentSource source, Account account) {
        this.source = source;
        this.account = account;
    }
}
