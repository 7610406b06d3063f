/*
 * Immutable, Parcelable value class for the content-seen Mixpanel event, holding three lists:
 * type, yearsAgo and generalType. The Builder must receive all three before build() succeeds, and
 * the constructor then rejects nulls, so every instance holds three non-null lists. writeToParcel
 * and the Parcel constructor move the lists in the same order.
 */
package com.timehop.mixpanel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_ContentSeenMixpanelEvent extends ContentSeenMixpanelEvent {

    private final List<String> type;
    private final List<Integer> yearsAgo;
    private final List<String> generalType;

    /**
     * The null checks run in field order, so when several lists are null the message names the
     * first, e.g. "Null type".
     */
    private AutoParcel_ContentSeenMixpanelEvent (
            List<String> type,
            List<Integer> yearsAgo,
            List<String> generalType) {
        
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        
        if (yearsAgo == null) {
            throw new NullPointerException("Null yearsAgo");
        }
        this.yearsAgo = yearsAgo;
        
        if (generalType == null) {
            throw new NullPointerException("Null generalType");
        }
        this.generalType = generalType;
        
    }
    
    /**
     * Parcel entry point. createFromParcel goes through the same null checks, so a parcel holding
     * a null list fails to unparcel.
     */
    public static final Parcelable.Creator<AutoParcel_ContentSeenMixpanelEvent> CREATOR
            = new Parcelable.Creator<AutoParcel_ContentSeenMixpanelEvent>() {
        @Override
        public AutoParcel_ContentSeenMixpanelEvent createFromParcel(Parcel in) {
            return new AutoParcel_ContentSeenMixpanelEvent(in);
        }
        @Override
        public AutoParcel_ContentSeenMixpanelEvent[] newArray(int size) {
            return new AutoParcel_ContentSeenMixpanelEvent[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_ContentSeenMixpanelEvent.class.getClassLoader();

    @Override
    public List<String> type() {
        return type;
    }

    @Override
    public List<Integer> yearsAgo() {
        return yearsAgo;
    }

    @Override
    public List<String> generalType() {
        return generalType;
    }

    @Override
    public String toString() {
        return "ContentSeenMixpanelEvent{"
            + "type=" + type
            + ", yearsAgo=" + yearsAgo
            + ", generalType=" + generalType
            + "}";
    }

    /**
     * Matches any ContentSeenMixpanelEvent whose three lists are equal by List.equals, meaning the
     * same elements in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ContentSeenMixpanelEvent) {
            ContentSeenMixpanelEvent that = (ContentSeenMixpanelEvent) o;
            return (this.type.equals(that.type()))
             && (this.yearsAgo.equals(that.yearsAgo()))
             && (this.generalType.equals(that.generalType()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The same multiply-by-1000003 and XOR fold as the signup event. There are no null
        // branches because the constructor forbids null lists.
        int h = 1;
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= yearsAgo.hashCode();
        h *= 1000003;
        h ^= generalType.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The lists go out in this order, and the Parcel constructor reads them back in the same
     * order. Their elements must be types that Parcel.writeValue can write, such as String and
     * Integer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(yearsAgo);
        dest.writeValue(generalType);
    }

    /**
     * The generic casts are unchecked, so the element types are not verified when reading.
     */
    @SuppressWarnings({"unchecked", "ConstantConditions"})
    private AutoParcel_ContentSeenMixpanelEvent(Parcel in) {
        this(
            (List<String>) in.readValue(CL),
            (List<Integer>) in.readValue(CL),
            (List<String>) in.readValue(CL)
        );
    }

    /**
     * Each setter records its position in set$ (type 0, yearsAgo 1, generalType 2), so that build
     * can tell which setters were called.
     */
    static final class Builder implements ContentSeenMixpanelEvent.Builder {

        private List<String> type;
        private List<Integer> yearsAgo;
        private List<String> generalType;
        private final BitSet set$ = new BitSet();

        Builder() {
            
        }

        @Override
        public ContentSeenMixpanelEvent.Builder type(List<String> type) {
            this.type = type;
            // The bit is set even when the list is null. In that case build passes the count
            // check, and the constructor then throws NullPointerException.
            set$.set(0);
            return this;
        }

        @Override
        public ContentSeenMixpanelEvent.Builder yearsAgo(List<Integer> yearsAgo) {
            this.yearsAgo = yearsAgo;
            set$.set(1);
            return this;
        }

        @Override
        public ContentSeenMixpanelEvent.Builder generalType(List<String> generalType) {
            this.generalType = generalType;
            set$.set(2);
            return this;
        }

        @Override
        public ContentSeenMixpanelEvent build() {
            // Three bits mean all three setters were called. Calling one setter twice sets the
            // same bit again and adds nothing to the count.
            if (set$.cardinality() >= 3) {
                return new AutoParcel_ContentSeenMixpanelEvent(
                    type,
                    yearsAgo,
                    generalType
                );
            }
            String[] propertyNames = {
                "type",
                "yearsAgo",
                "generalType"
            };
            StringBuilder missing = new StringBuilder();
            // Collects the names of the unset properties. Example: with only type and yearsAgo
            // set, cardinality is 2, bit 2 is clear, and the message reads "Missing required
            // properties: generalType".
            for (int i = 0; i < 3; i++) {
                if (!set$.get(i)) {
                    missing.append(' ').append(propertyNames[i]);
                }
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }
}
