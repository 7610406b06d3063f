/*
 * Declares the public, parcelable SMS message type as twenty abstract accessors plus a fluent
 * Builder interface; AutoParcel_SmsMessage supplies the concrete class and builder. Callers get a
 * blank builder from builder(), call setters and finish with build(), which checks required
 * values.
 */
package com.timehop.data.model.sms;

import android.os.Parcelable;

import java.util.Calendar;

public abstract class SmsMessage implements Parcelable {

    /**
     * Each call returns a new, empty builder. build() on it fails unless id, address, body,
     * dateReceived, dateSent, person, threadId, type and displayName have all been set.
     */
    public static SmsMessage.Builder builder() {
        return new AutoParcel_SmsMessage.Builder();
    }

    public abstract long id();

    public abstract String address();

    public abstract String body();

    /**
     * creator, serviceCenter and subject may return null. address, body, dateReceived, dateSent
     * and displayName never do for AutoParcel_SmsMessage instances.
     */
    public abstract String creator();

    public abstract Calendar dateReceived();

    public abstract Calendar dateSent();

    public abstract int errorCode();

    public abstract boolean locked();

    public abstract int person();

    public abstract int protocol();

    public abstract boolean read();

    public abstract boolean replyPathPresent();

    public abstract boolean seen();

    public abstract String serviceCenter();

    public abstract int status();

    public abstract String subject();

    public abstract long subscriptionId();

    public abstract int threadId();

    public abstract int type();

    public abstract String displayName();

    public interface Builder {

        Builder id(long id);

        Builder address(String address);

        Builder body(String body);

        Builder creator(String creator);

        Builder dateReceived(Calendar dateReceived);

        Builder dateSent(Calendar dateSent);

        Builder errorCode(int errorCode);

        Builder locked(boolean locked);

        Builder person(int person);

        Builder protocol(int protocol);

        Builder read(boolean read);

        Builder replyPathPresent(boolean replyPathPresent);

        Builder seen(boolean seen);

        Builder serviceCenter(String serviceCenter);

        Builder status(int status);

        Builder subject(String subject);

        Builder subscriptionId(long subscriptionId);

        Builder threadId(int threadId);

        Builder type(int type);

        Builder displayName(String displayName);

        /**
         * Throws IllegalStateException naming any unset required properties, or
         * NullPointerException if a required reference was set to null.
         */
        SmsMessage build();
    }

}
