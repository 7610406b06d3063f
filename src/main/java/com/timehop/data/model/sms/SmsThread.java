/*
 * Public parcelable pairing of an SMS thread id with a date; create() builds the concrete
 * AutoParcel_SmsThread, which rejects a null date.
 */
package com.timehop.data.model.sms;

import android.os.Parcelable;

import java.util.Calendar;

public abstract class SmsThread implements Parcelable {

    public static SmsThread create(int threadId, Calendar date) {
        return new AutoParcel_SmsThread(threadId, date);
    }

    public abstract int threadId();

    public abstract Calendar date();

}
