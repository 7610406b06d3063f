/*
 * Holds an immutable pair of a thread id and a non-null Calendar date as the concrete SmsThread,
 * with value equality, hashing and Parcel support. SmsThread.create calls the package-private
 * constructor, and CREATOR rebuilds instances by reading the two values back in the order
 * writeToParcel writes them.
 */
package com.timehop.data.model.sms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

final class AutoParcel_SmsThread extends SmsThread {

    private final int threadId;
    private final Calendar date;

    /**
     * Rejecting a null date here lets equals and hashCode call date methods without null checks.
     */
    AutoParcel_SmsThread(
            int threadId,
            Calendar date) {
        this.threadId = threadId;
        if (date == null) {
            throw new NullPointerException("Null date");
        }
        this.date = date;
    }

    @Override
    public int threadId() {
        return threadId;
    }

    @Override
    public Calendar date() {
        return date;
    }

    @Override
    public String toString() {
        return "SmsThread{"
                + "threadId=" + threadId + ", "
                + "date=" + date
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any SmsThread through its accessors, not only this class.
        if (o instanceof SmsThread) {
            SmsThread that = (SmsThread) o;
            return (this.threadId == that.threadId())
                    && (this.date.equals(that.date()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same fold as the message hash: h = (h * 1000003) ^ value, first threadId and then
        // date.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= this.threadId;
        h *= 1000003;
        h ^= this.date.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static final ClassLoader CL = AutoParcel_SmsThread.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor below.
        dest.writeValue(threadId);
        dest.writeValue(date);
    }

    public static final Parcelable.Creator<AutoParcel_SmsThread> CREATOR
            = new Parcelable.Creator<AutoParcel_SmsThread>() {
        @Override
        public AutoParcel_SmsThread createFromParcel(Parcel in) {
            return new AutoParcel_SmsThread(in);
        }

        @Override
        public AutoParcel_SmsThread[] newArray(int size) {
            return new AutoParcel_SmsThread[size];
        }
    };

    /**
     * A null threadId read from the parcel throws NullPointerException when the Integer is
     * unboxed.
     */
    private AutoParcel_SmsThread(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (Calendar) in.readValue(CL)
        );
    }
}
