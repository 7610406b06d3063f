/*
 * Holds one immutable SMS record of twenty values and gives SmsMessage its accessors, value
 * equality, hashing and Android Parcel round-tripping, along with the builder that
 * SmsMessage.builder() returns. Instances come either from Builder.build(), which first checks
 * that nine required properties were set, or from CREATOR, which reads the twenty values back in
 * the exact order writeToParcel wrote them. Both paths end in the private twenty-argument
 * constructor. It rejects null for address, body, dateReceived, dateSent and displayName, so those
 * five are never null afterwards, while creator, serviceCenter and subject may be.
 */
package com.timehop.data.model.sms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Calendar;

/**
 * Package-private and final, so other packages see instances only through the SmsMessage type.
 */
final class AutoParcel_SmsMessage extends SmsMessage {

    private final long id;
    private final String address;
    private final String body;
    private final String creator;
    /**
     * The Calendar fields keep the caller's objects as given, and the accessors hand back the same
     * references.
     */
    private final Calendar dateReceived;
    private final Calendar dateSent;
    private final int errorCode;
    private final boolean locked;
    private final int person;
    private final int protocol;
    private final boolean read;
    private final boolean replyPathPresent;
    private final boolean seen;
    private final String serviceCenter;
    private final int status;
    private final String subject;
    private final long subscriptionId;
    private final int threadId;
    private final int type;
    private final String displayName;

    /**
     * Every construction path ends here. The five null checks guarantee the non-null fields that
     * equals and hashCode dereference without testing.
     */
    private AutoParcel_SmsMessage(
            long id,
            String address,
            String body,
            String creator,
            Calendar dateReceived,
            Calendar dateSent,
            int errorCode,
            boolean locked,
            int person,
            int protocol,
            boolean read,
            boolean replyPathPresent,
            boolean seen,
            String serviceCenter,
            int status,
            String subject,
            long subscriptionId,
            int threadId,
            int type,
            String displayName) {
        this.id = id;
        // A null here throws NullPointerException naming the field, even when it comes from
        // Builder.build(). The builder only records that a setter was called, not whether the
        // value was null.
        if (address == null) {
            throw new NullPointerException("Null address");
        }
        this.address = address;
        if (body == null) {
            throw new NullPointerException("Null body");
        }
        this.body = body;
        // creator, serviceCenter and subject skip the null check. equals treats null as matching
        // only null for them, and hashCode hashes null as 0.
        this.creator = creator;
        if (dateReceived == null) {
            throw new NullPointerException("Null dateReceived");
        }
        this.dateReceived = dateReceived;
        if (dateSent == null) {
            throw new NullPointerException("Null dateSent");
        }
        this.dateSent = dateSent;
        this.errorCode = errorCode;
        this.locked = locked;
        this.person = person;
        this.protocol = protocol;
        this.read = read;
        this.replyPathPresent = replyPathPresent;
        this.seen = seen;
        this.serviceCenter = serviceCenter;
        this.status = status;
        this.subject = subject;
        this.subscriptionId = subscriptionId;
        this.threadId = threadId;
        this.type = type;
        if (displayName == null) {
            throw new NullPointerException("Null displayName");
        }
        this.displayName = displayName;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public String address() {
        return address;
    }

    @Override
    public String body() {
        return body;
    }

    @Override
    public String creator() {
        return creator;
    }

    @Override
    public Calendar dateReceived() {
        // Returns the stored Calendar itself, so changing it changes this message's equality and
        // hash as well.
        return dateReceived;
    }

    @Override
    public Calendar dateSent() {
        return dateSent;
    }

    @Override
    public int errorCode() {
        return errorCode;
    }

    @Override
    public boolean locked() {
        return locked;
    }

    @Override
    public int person() {
        return person;
    }

    @Override
    public int protocol() {
        return protocol;
    }

    @Override
    public boolean read() {
        return read;
    }

    @Override
    public boolean replyPathPresent() {
        return replyPathPresent;
    }

    @Override
    public boolean seen() {
        return seen;
    }

    @Override
    public String serviceCenter() {
        return serviceCenter;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public String subject() {
        return subject;
    }

    @Override
    public long subscriptionId() {
        return subscriptionId;
    }

    @Override
    public int threadId() {
        return threadId;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public String displayName() {
        return displayName;
    }

    @Override
    public String toString() {
        // Every field goes into the string, including the full body text and each Calendar's own
        // toString output.
        return "SmsMessage{"
                + "id=" + id + ", "
                + "address=" + address + ", "
                + "body=" + body + ", "
                + "creator=" + creator + ", "
                + "dateReceived=" + dateReceived + ", "
                + "dateSent=" + dateSent + ", "
                + "errorCode=" + errorCode + ", "
                + "locked=" + locked + ", "
                + "person=" + person + ", "
                + "protocol=" + protocol + ", "
                + "read=" + read + ", "
                + "replyPathPresent=" + replyPathPresent + ", "
                + "seen=" + seen + ", "
                + "serviceCenter=" + serviceCenter + ", "
                + "status=" + status + ", "
                + "subject=" + subject + ", "
                + "subscriptionId=" + subscriptionId + ", "
                + "threadId=" + threadId + ", "
                + "type=" + type + ", "
                + "displayName=" + displayName
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The test is against SmsMessage, not this class, and the other side is read through its
        // accessors. Any SmsMessage implementation with the same twenty values therefore compares
        // equal.
        if (o instanceof SmsMessage) {
            SmsMessage that = (SmsMessage) o;
            // Primitives compare with ==, the five non-null fields with equals, and the three
            // nullable strings with a null-safe ternary. hashCode uses the same twenty fields, so
            // equal objects get equal hashes.
            return (this.id == that.id())
                    && (this.address.equals(that.address()))
                    && (this.body.equals(that.body()))
                    && ((this.creator == null) ? (that.creator() == null) : this.creator.equals(that.creator()))
                    && (this.dateReceived.equals(that.dateReceived()))
                    && (this.dateSent.equals(that.dateSent()))
                    && (this.errorCode == that.errorCode())
                    && (this.locked == that.locked())
                    && (this.person == that.person())
                    && (this.protocol == that.protocol())
                    && (this.read == that.read())
                    && (this.replyPathPresent == that.replyPathPresent())
                    && (this.seen == that.seen())
                    && ((this.serviceCenter == null) ? (that.serviceCenter() == null) : this.serviceCenter.equals(that.serviceCenter()))
                    && (this.status == that.status())
                    && ((this.subject == null) ? (that.subject() == null) : this.subject.equals(that.subject()))
                    && (this.subscriptionId == that.subscriptionId())
                    && (this.threadId == that.threadId())
                    && (this.type == that.type())
                    && (this.displayName.equals(that.displayName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field into h as h = (h * 1000003) ^ fieldHash, in declaration order, and int
        // overflow simply wraps. Example: for id = 5, h goes from 1 to 1000003, then 1000003 ^ 5 =
        // 1000006.
        int h = 1;
        h *= 1000003;
        // A long is hashed the way Long.hashCode does it: the high 32 bits XOR the low 32 bits,
        // truncated to int.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= this.address.hashCode();
        h *= 1000003;
        h ^= this.body.hashCode();
        h *= 1000003;
        h ^= (this.creator == null) ? 0 : this.creator.hashCode();
        h *= 1000003;
        h ^= this.dateReceived.hashCode();
        h *= 1000003;
        h ^= this.dateSent.hashCode();
        h *= 1000003;
        h ^= this.errorCode;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        h ^= this.locked ? 1231 : 1237;
        h *= 1000003;
        h ^= this.person;
        h *= 1000003;
        h ^= this.protocol;
        h *= 1000003;
        h ^= this.read ? 1231 : 1237;
        h *= 1000003;
        h ^= this.replyPathPresent ? 1231 : 1237;
        h *= 1000003;
        h ^= this.seen ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.serviceCenter == null) ? 0 : this.serviceCenter.hashCode();
        h *= 1000003;
        h ^= this.status;
        h *= 1000003;
        h ^= (this.subject == null) ? 0 : this.subject.hashCode();
        h *= 1000003;
        h ^= (int) ((this.subscriptionId >>> 32) ^ this.subscriptionId);
        h *= 1000003;
        h ^= this.threadId;
        h *= 1000003;
        h ^= this.type;
        h *= 1000003;
        h ^= this.displayName.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Passed to Parcel.readValue so classes of read values, such as the serialized Calendars,
     * resolve with this app's loader.
     */
    private static final ClassLoader CL = AutoParcel_SmsMessage.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type: primitives are boxed, and the Calendars are
        // written as Serializable objects. The order here must match the reads in the Parcel
        // constructor exactly. Adding, dropping or reordering a line on only one side shifts every
        // later value and breaks the casts there.
        dest.writeValue(id);
        dest.writeValue(address);
        dest.writeValue(body);
        dest.writeValue(creator);
        dest.writeValue(dateReceived);
        dest.writeValue(dateSent);
        dest.writeValue(errorCode);
        dest.writeValue(locked);
        dest.writeValue(person);
        dest.writeValue(protocol);
        dest.writeValue(read);
        dest.writeValue(replyPathPresent);
        dest.writeValue(seen);
        dest.writeValue(serviceCenter);
        dest.writeValue(status);
        dest.writeValue(subject);
        dest.writeValue(subscriptionId);
        dest.writeValue(threadId);
        dest.writeValue(type);
        dest.writeValue(displayName);
    }

    /**
     * Android's parcel machinery looks up this public static field to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * typed array.
     */
    public static final Parcelable.Creator<AutoParcel_SmsMessage> CREATOR
            = new Parcelable.Creator<AutoParcel_SmsMessage>() {
        @Override
        public AutoParcel_SmsMessage createFromParcel(Parcel in) {
            return new AutoParcel_SmsMessage(in);
        }

        @Override
        public AutoParcel_SmsMessage[] newArray(int size) {
            return new AutoParcel_SmsMessage[size];
        }
    };

    /**
     * Reads the twenty values in write order and hands them to the main constructor, so the same
     * null checks apply. The Long, Integer and Boolean casts are unboxed into primitive
     * parameters. A null read for one of them throws NullPointerException, and a value of the
     * wrong type throws ClassCastException.
     */
    private AutoParcel_SmsMessage(Parcel in) {
        this(
                (Long) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Calendar) in.readValue(CL),
                (Calendar) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (Long) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    /**
     * Mutable builder behind SmsMessage.Builder; each setter stores its value and returns this for
     * chaining. Properties that set no bit in set$ are optional and stay 0, false or null if never
     * given.
     */
    static final class Builder implements SmsMessage.Builder {
        private long id;
        private String address;
        private String body;
        private String creator;
        private Calendar dateReceived;
        private Calendar dateSent;
        private int errorCode;
        private boolean locked;
        private int person;
        private int protocol;
        private boolean read;
        private boolean replyPathPresent;
        private boolean seen;
        private String serviceCenter;
        private int status;
        private String subject;
        private long subscriptionId;
        private int threadId;
        private int type;
        private String displayName;
        /**
         * Bit i is set once the i-th required property has been given, in the order of
         * propertyNames in build(): id 0, address 1, body 2, dateReceived 3, dateSent 4, person 5,
         * threadId 6, type 7, displayName 8.
         */
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copies every value from an existing message through the setters, which also marks all
         * nine required bits. Calling build() right away yields an equal message, and later setter
         * calls replace single fields.
         */
        Builder(SmsMessage source) {
            id(source.id());
            address(source.address());
            body(source.body());
            creator(source.creator());
            dateReceived(source.dateReceived());
            dateSent(source.dateSent());
            errorCode(source.errorCode());
            locked(source.locked());
            person(source.person());
            protocol(source.protocol());
            read(source.read());
            replyPathPresent(source.replyPathPresent());
            seen(source.seen());
            serviceCenter(source.serviceCenter());
            status(source.status());
            subject(source.subject());
            subscriptionId(source.subscriptionId());
            threadId(source.threadId());
            type(source.type());
            displayName(source.displayName());
        }

        @Override
        public SmsMessage.Builder id(long id) {
            this.id = id;
            // Each bit index must stay in step with the propertyNames array in build().
            set$.set(0);
            return this;
        }

        @Override
        public SmsMessage.Builder address(String address) {
            this.address = address;
            set$.set(1);
            return this;
        }

        @Override
        public SmsMessage.Builder body(String body) {
            this.body = body;
            set$.set(2);
            return this;
        }

        @Override
        public SmsMessage.Builder creator(String creator) {
            // Sets no bit, because creator is optional and may stay null.
            this.creator = creator;
            return this;
        }

        @Override
        public SmsMessage.Builder dateReceived(Calendar dateReceived) {
            this.dateReceived = dateReceived;
            set$.set(3);
            return this;
        }

        @Override
        public SmsMessage.Builder dateSent(Calendar dateSent) {
            this.dateSent = dateSent;
            set$.set(4);
            return this;
        }

        @Override
        public SmsMessage.Builder errorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        @Override
        public SmsMessage.Builder locked(boolean locked) {
            this.locked = locked;
            return this;
        }

        @Override
        public SmsMessage.Builder person(int person) {
            this.person = person;
            // person is required, unlike errorCode and protocol, so it marks bit 5.
            set$.set(5);
            return this;
        }

        @Override
        public SmsMessage.Builder protocol(int protocol) {
            this.protocol = protocol;
            return this;
        }

        @Override
        public SmsMessage.Builder read(boolean read) {
            this.read = read;
            return this;
        }

        @Override
        public SmsMessage.Builder replyPathPresent(boolean replyPathPresent) {
            this.replyPathPresent = replyPathPresent;
            return this;
        }

        @Override
        public SmsMessage.Builder seen(boolean seen) {
            this.seen = seen;
            return this;
        }

        @Override
        public SmsMessage.Builder serviceCenter(String serviceCenter) {
            this.serviceCenter = serviceCenter;
            return this;
        }

        @Override
        public SmsMessage.Builder status(int status) {
            this.status = status;
            return this;
        }

        @Override
        public SmsMessage.Builder subject(String subject) {
            this.subject = subject;
            return this;
        }

        @Override
        public SmsMessage.Builder subscriptionId(long subscriptionId) {
            this.subscriptionId = subscriptionId;
            return this;
        }

        @Override
        public SmsMessage.Builder threadId(int threadId) {
            this.threadId = threadId;
            set$.set(6);
            return this;
        }

        @Override
        public SmsMessage.Builder type(int type) {
            this.type = type;
            set$.set(7);
            return this;
        }

        @Override
        public SmsMessage.Builder displayName(String displayName) {
            this.displayName = displayName;
            set$.set(8);
            return this;
        }

        @Override
        public SmsMessage build() {
            // All nine required bits give a cardinality of 9, and anything less fails. Calling a
            // setter twice sets the same bit again, so repeats never inflate the count. Example: a
            // builder given everything except type and displayName fails with "Missing required
            // properties: type displayName".
            if (set$.cardinality() < 9) {
                String[] propertyNames = {
                        "id",
                        "address",
                        "body",
                        "dateReceived",
                        "dateSent",
                        "person",
                        "threadId",
                        "type",
                        "displayName"
                };
                StringBuilder missing = new StringBuilder();
                // Checks bits 0 through 8 and appends a space plus the name for each unset one,
                // which is why the message has a space after the colon.
                for (int bitIndex = 0; bitIndex < 9; bitIndex++) {
                    if (!set$.get(bitIndex)) {
                        missing.append(' ').append(propertyNames[bitIndex]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The constructor can still throw NullPointerException when a required reference was
            // set to null.
            return new AutoParcel_SmsMessage(
                    this.id,
                    this.address,
                    this.body,
                    this.creator,
                    this.dateReceived,
                    this.dateSent,
                    this.errorCode,
                    this.locked,
                    this.person,
                    this.protocol,
                    this.read,
                    this.replyPathPresent,
                    this.seen,
                    this.serviceCenter,
                    this.status,
                    this.subject,
                    this.subscriptionId,
                    this.threadId,
                    this.type,
                    this.displayName);
        }
    }

}
