/*
 * Reads SMS messages from the device's SMS content provider for a list of time intervals and turns
 * each row into an SmsMessage with a display name for the other party. Names for received messages
 * come from a contacts phone lookup. Each name is cached per address in a map that lives as long
 * as the reader, so a cached address is not looked up again. It also reports the oldest SMS date.
 * Every query closes its cursor in a finally block, and on SQLiteException it logs and returns
 * what it has.
 */
package com.timehop.utilities;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.timehop.TimehopBaseApplication;
import com.timehop.data.model.sms.SmsMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import timber.log.Timber;

public class SmsReader {

    final private TimehopBaseApplication application;
    /**
     * Raw address to display name. Only received messages with a non-empty address add entries,
     * and entries are never removed.
     */
    final private Map<String, String> phoneNameMap = new HashMap<>();


    public SmsReader(TimehopBaseApplication application) {
        this.application = application;
    }

    /**
     * Returns the messages whose date falls in the given intervals, oldest first. The selection
     * and its arguments come from QueryUtils over the date column. A null cursor or zero rows
     * gives an empty list. On SQLiteException, messages read before the failure are kept.
     */
    public List<SmsMessage> getSmses(List<Interval> intervals) {
        List<SmsMessage> smses = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The reads below index into this array (1 address, 2 body, 3 date, 4 date_sent, 5
            // person, 6 type, 7 thread_id), so reordering it changes what each getter returns.
            String[] projection = new String[]{
                    "_id",
                    "address",
                    "body",
                    "date",
                    "date_sent",
                    "person",
                    "type",
                    "thread_id"
            };

            cursor = application.getContentResolver().query(
                    Uri.parse("content://sms"),
                    projection,
                    QueryUtils.getSelectionQuery(intervals, "date"),
                    QueryUtils.getSelectionArgs(intervals),
                    String.format("%s ASC", "date"));

            if(cursor != null && cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    // A null address becomes "", which sends it to the "???" branch and keeps null
                    // out of the cache.
                    String address = cursor.getString(1) != null ? cursor.getString(1) : "";
                    int person = cursor.getInt(5);
                    int type = cursor.getInt(6);

                    // type 2 is a message sent by the user
                    String name;
                    if(type == 2) {
                        name = "You";
                    } else {
                        // The cache is checked before the empty test. "" is never stored, because
                        // only the final branch calls put, so empty addresses always end up as
                        // "???".
                        if(phoneNameMap.get(address) != null) {
                            name = phoneNameMap.get(address);
                        } else if(TextUtils.isEmpty(address)) {
                            name = "???";
                        } else {
                            // Sent messages (type 2) never reach here, so they trigger no lookup
                            // and add no cache entry.
                            name = getDisplayName(address);
                            phoneNameMap.put(address, name);
                        }
                    }

                    SmsMessage sms = SmsMessage.builder()
                            .id(cursor.getLong(0))
                            .address(address)
                            .body(cursor.getString(2))
                            .dateReceived(new DateTime(cursor.getLong(3)).toGregorianCalendar())
                            .dateSent(new DateTime(cursor.getLong(4)).toGregorianCalendar())
                            .person(person)
                            .displayName(name)
                            .type(type)
                            .threadId(cursor.getInt(7))
                            .build();

                    smses.add(sms);
                }

            }
        } catch(SQLiteException e) {
            Timber.e(e,"Failed to query for SMSes");
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return smses;
    }

    /**
     * The date of the oldest SMS on the device (milliseconds), or 0 when there is none or the
     * query fails.
     */
    public long getFirstSmsTimestamp() {
        Cursor cursor = null;
        try {
            // Sorting ascending and reading only the first row gives the smallest date.
            cursor = application.getContentResolver().query(Uri.parse("content://sms"),
                    new String[]{"date"}, null, null, "date ASC");
            if(cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch(SQLiteException e) {
            Timber.e(e,"Failed to query for the first SMS");
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Looks up the number through the PhoneLookup filter URI and returns the first match's display
     * name if it is non-empty. No match, an empty name or a lookup failure all fall back to the
     * number formatted by PhoneNumberUtils.
     */
    public String getDisplayName(String phoneNumber) {
        Cursor cursor = null;
        try {
            // The number is URI-encoded so characters such as '+' stay within one path segment.
            cursor = application.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                    new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if(cursor != null && cursor.moveToFirst()) {
                String contactName = cursor.getString(0);
                if(!TextUtils.isEmpty(contactName)) {
                    return contactName;
                }
            }
        } catch(SQLiteException e) {
            Timber.e(e,"Failed to look up display name for phone number: %s", phoneNumber);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return PhoneNumberUtils.formatNumber(phoneNumber);
    }

}
