/*
 * Connects or disconnects a local photo content source; a non-null account means connected.
 */
package com.timehop.data.model.v2;

public class LocalPhotosAccount extends ContentSource.Account {

    static public void connect(ContentSource contentSource) {
        // Both connect and disconnect reject any other source with IllegalStateException.
        if (contentSource.getAndroidSource() != AndroidSource.local) {
            throw new IllegalStateException(contentSource + " was not a local photo content source.");
        }
        contentSource.account = new LocalPhotosAccount();
    }

    static public void disconnect(ContentSource contentSource) {
        if (contentSource.getAndroidSource() != AndroidSource.local) {
            throw new IllegalStateException(contentSource + " was not a local photo content source.");
        }
        contentSource.account = null;
    }

    /**
     * Toggling a non-local source throws IllegalStateException from whichever branch runs.
     */
    static public void toggle(ContentSource contentSource) {
        if (contentSource.account == null) {
            connect(contentSource);
        } else {
            disconnect(contentSource);
        }
    }
}
