/*
 * Immutable, Parcelable value class for the completed-signup Mixpanel event: one status per
 * connected service, plus four flags and a user type. Values come in through the nested Builder or
 * by reading a Parcel. writeToParcel and the Parcel constructor must handle the thirteen
 * properties in the same order. Equality and hashing go through the CompletedSignupMixpanelEvent
 * accessors, so an instance of another subclass with the same values compares equal.
 */
package com.timehop.mixpanel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.BitSet;

/**
 * The fields are final and set once in the private constructor, so an instance does not change
 * after build() or unparceling.
 */
final class AutoParcel_CompletedSignupMixpanelEvent extends CompletedSignupMixpanelEvent {

    /**
     * Service statuses. Nothing here checks for null, so a service never set on the builder stays
     * null and its accessor returns null.
     */
    private final CompletedSignupMixpanelEvent.Status facebook;
    private final CompletedSignupMixpanelEvent.Status instagram;
    private final CompletedSignupMixpanelEvent.Status twitter;
    private final CompletedSignupMixpanelEvent.Status google;
    private final CompletedSignupMixpanelEvent.Status foursquare;
    private final CompletedSignupMixpanelEvent.Status dropbox;
    private final CompletedSignupMixpanelEvent.Status localPhotos;
    private final CompletedSignupMixpanelEvent.Status sms;
    /**
     * Primitive flags are false when the builder never sets them.
     */
    private final boolean googlePhotos;
    private final boolean facebookConflict;
    private final String userType;
    private final boolean international;
    private final boolean newUser;

    /**
     * Stores every argument as given, with no validation. Both build() and the Parcel constructor
     * end up here, so any check added here applies to both paths.
     */
    private AutoParcel_CompletedSignupMixpanelEvent (
            CompletedSignupMixpanelEvent.Status facebook,
            CompletedSignupMixpanelEvent.Status instagram,
            CompletedSignupMixpanelEvent.Status twitter,
            CompletedSignupMixpanelEvent.Status google,
            CompletedSignupMixpanelEvent.Status foursquare,
            CompletedSignupMixpanelEvent.Status dropbox,
            CompletedSignupMixpanelEvent.Status localPhotos,
            CompletedSignupMixpanelEvent.Status sms,
            boolean googlePhotos,
            boolean facebookConflict,
            String userType,
            boolean international,
            boolean newUser) {
        
        this.facebook = facebook;
        
        this.instagram = instagram;
        
        this.twitter = twitter;
        
        this.google = google;
        
        this.foursquare = foursquare;
        
        this.dropbox = dropbox;
        
        this.localPhotos = localPhotos;
        
        this.sms = sms;
        
        this.googlePhotos = googlePhotos;
        
        this.facebookConflict = facebookConflict;
        
        this.userType = userType;
        
        this.international = international;
        
        this.newUser = newUser;
        
    }
    
    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates an empty
     * typed array of the given size.
     */
    public static final Parcelable.Creator<AutoParcel_CompletedSignupMixpanelEvent> CREATOR
            = new Parcelable.Creator<AutoParcel_CompletedSignupMixpanelEvent>() {
        @Override
        public AutoParcel_CompletedSignupMixpanelEvent createFromParcel(Parcel in) {
            return new AutoParcel_CompletedSignupMixpanelEvent(in);
        }
        @Override
        public AutoParcel_CompletedSignupMixpanelEvent[] newArray(int size) {
            return new AutoParcel_CompletedSignupMixpanelEvent[size];
        }
    };

    /**
     * Class loader passed to readValue so that it can resolve this app's classes when unparceling.
     */
    private static final ClassLoader CL = AutoParcel_CompletedSignupMixpanelEvent.class.getClassLoader();

    /**
     * The accessors return the stored values unchanged; the statuses and userType may be null.
     */
    @Override @Nullable
    public CompletedSignupMixpanelEvent.Status facebook() {
        return facebook;
    }

    @Override @Nullable
    public CompletedSignupMixpanelEvent.Status instagram() {
        return instagram;
    }

    @Override @Nullable
    public CompletedSignupMixpanelEvent.Status twitter() {
        return twitter;
    }

    @Override @Nullable
    public CompletedSignupMixpanelEvent.Status google() {
        return google;
    }

    @Override @Nullable
    public CompletedSignupMixpanelEvent.Status foursquare() {
        return foursquare;
    }

    @Override @Nullable
    public CompletedSignupMixpanelEvent.Status dropbox() {
        return dropbox;
    }

    @Override @Nullable
    public CompletedSignupMixpanelEvent.Status localPhotos() {
        return localPhotos;
    }

    @Override @Nullable
    public CompletedSignupMixpanelEvent.Status sms() {
        return sms;
    }

    @Override @Nullable
    public boolean googlePhotos() {
        return googlePhotos;
    }

    @Override @Nullable
    public boolean facebookConflict() {
        return facebookConflict;
    }

    @Override @Nullable
    public String userType() {
        return userType;
    }

    @Override @Nullable
    public boolean international() {
        return international;
    }

    @Override @Nullable
    public boolean newUser() {
        return newUser;
    }

    /**
     * Lists all thirteen properties in declaration order; null fields print as "null".
     */
    @Override
    public String toString() {
        return "CompletedSignupMixpanelEvent{"
            + "facebook=" + facebook
            + ", instagram=" + instagram
            + ", twitter=" + twitter
            + ", google=" + google
            + ", foursquare=" + foursquare
            + ", dropbox=" + dropbox
            + ", localPhotos=" + localPhotos
            + ", sms=" + sms
            + ", googlePhotos=" + googlePhotos
            + ", facebookConflict=" + facebookConflict
            + ", userType=" + userType
            + ", international=" + international
            + ", newUser=" + newUser
            + "}";
    }

    /**
     * Accepts any CompletedSignupMixpanelEvent, not just this class, and reads the other side only
     * through its accessors.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CompletedSignupMixpanelEvent) {
            CompletedSignupMixpanelEvent that = (CompletedSignupMixpanelEvent) o;
            // Reference fields compare null-safely: two nulls match, and one null against a value
            // does not. Booleans compare with ==. All thirteen must match.
            return ((this.facebook == null) ? (that.facebook() == null) : this.facebook.equals(that.facebook()))
             && ((this.instagram == null) ? (that.instagram() == null) : this.instagram.equals(that.instagram()))
             && ((this.twitter == null) ? (that.twitter() == null) : this.twitter.equals(that.twitter()))
             && ((this.google == null) ? (that.google() == null) : this.google.equals(that.google()))
             && ((this.foursquare == null) ? (that.foursquare() == null) : this.foursquare.equals(that.foursquare()))
             && ((this.dropbox == null) ? (that.dropbox() == null) : this.dropbox.equals(that.dropbox()))
             && ((this.localPhotos == null) ? (that.localPhotos() == null) : this.localPhotos.equals(that.localPhotos()))
             && ((this.sms == null) ? (that.sms() == null) : this.sms.equals(that.sms()))
             && (this.googlePhotos == that.googlePhotos())
             && (this.facebookConflict == that.facebookConflict())
             && ((this.userType == null) ? (that.userType() == null) : this.userType.equals(that.userType()))
             && (this.international == that.international())
             && (this.newUser == that.newUser());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs in each field, in declaration order, with int
        // overflow wrapping. Example: h starts at 1 and becomes 1000003; a null facebook XORs in 0
        // and leaves 1000003; the next multiply, 1000003 × 1000003, overflows int and wraps before
        // instagram is mixed in. Because the fold runs in order, moving a field changes the
        // result.
        int h = 1;
        h *= 1000003;
        h ^= (facebook == null) ? 0 : this.facebook.hashCode();
        h *= 1000003;
        h ^= (instagram == null) ? 0 : this.instagram.hashCode();
        h *= 1000003;
        h ^= (twitter == null) ? 0 : this.twitter.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : this.google.hashCode();
        h *= 1000003;
        h ^= (foursquare == null) ? 0 : this.foursquare.hashCode();
        h *= 1000003;
        h ^= (dropbox == null) ? 0 : this.dropbox.hashCode();
        h *= 1000003;
        h ^= (localPhotos == null) ? 0 : this.localPhotos.hashCode();
        h *= 1000003;
        h ^= (sms == null) ? 0 : this.sms.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so each flag
        // always contributes a nonzero term.
        h ^= googlePhotos ? 1231 : 1237;
        h *= 1000003;
        h ^= facebookConflict ? 1231 : 1237;
        h *= 1000003;
        h ^= (userType == null) ? 0 : this.userType.hashCode();
        h *= 1000003;
        h ^= international ? 1231 : 1237;
        h *= 1000003;
        h ^= newUser ? 1231 : 1237;
        return h;
    }

    /**
     * 0 means no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order. The Parcel constructor reads values back by position,
        // so adding, removing or reordering a property here must be mirrored there.
        dest.writeValue(facebook);
        dest.writeValue(instagram);
        dest.writeValue(twitter);
        dest.writeValue(google);
        dest.writeValue(foursquare);
        dest.writeValue(dropbox);
        dest.writeValue(localPhotos);
        dest.writeValue(sms);
        // writeValue boxes each boolean to a Boolean, which the Parcel constructor casts back and
        // unboxes.
        dest.writeValue(googlePhotos);
        dest.writeValue(facebookConflict);
        dest.writeValue(userType);
        dest.writeValue(international);
        dest.writeValue(newUser);
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    private AutoParcel_CompletedSignupMixpanelEvent(Parcel in) {
        // Each readValue call takes the next value that writeToParcel wrote. The casts depend on
        // that order, and a mismatch fails with ClassCastException.
        this(
            (CompletedSignupMixpanelEvent.Status) in.readValue(CL),
            (CompletedSignupMixpanelEvent.Status) in.readValue(CL),
            (CompletedSignupMixpanelEvent.Status) in.readValue(CL),
            (CompletedSignupMixpanelEvent.Status) in.readValue(CL),
            (CompletedSignupMixpanelEvent.Status) in.readValue(CL),
            (CompletedSignupMixpanelEvent.Status) in.readValue(CL),
            (CompletedSignupMixpanelEvent.Status) in.readValue(CL),
            (CompletedSignupMixpanelEvent.Status) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL)
        );
    }

    /**
     * Mutable builder. Each setter stores its value and returns this, so calls can be chained.
     */
    static final class Builder implements CompletedSignupMixpanelEvent.Builder {

        private CompletedSignupMixpanelEvent.Status facebook;
        private CompletedSignupMixpanelEvent.Status instagram;
        private CompletedSignupMixpanelEvent.Status twitter;
        private CompletedSignupMixpanelEvent.Status google;
        private CompletedSignupMixpanelEvent.Status foursquare;
        private CompletedSignupMixpanelEvent.Status dropbox;
        private CompletedSignupMixpanelEvent.Status localPhotos;
        private CompletedSignupMixpanelEvent.Status sms;
        private boolean googlePhotos;
        private boolean facebookConflict;
        private String userType;
        private boolean international;
        private boolean newUser;
        private final BitSet set$ = new BitSet();

        Builder() {
            
        }

        /**
         * Copies every property from an existing event through its accessors, so a caller can
         * change some values and build a new event.
         */
        Builder(CompletedSignupMixpanelEvent source) {
            facebook(source.facebook());
            instagram(source.instagram());
            twitter(source.twitter());
            google(source.google());
            foursquare(source.foursquare());
            dropbox(source.dropbox());
            localPhotos(source.localPhotos());
            sms(source.sms());
            googlePhotos(source.googlePhotos());
            facebookConflict(source.facebookConflict());
            userType(source.userType());
            international(source.international());
            newUser(source.newUser());
        }

        /**
         * Setters accept null and overwrite any earlier value, so calling one twice keeps the last
         * value.
         */
        @Override
        public CompletedSignupMixpanelEvent.Builder facebook(CompletedSignupMixpanelEvent.Status facebook) {
            this.facebook = facebook;
            return this;
        }

        @Override
        public CompletedSignupMixpanelEvent.Builder instagram(CompletedSignupMixpanelEvent.Status instagram) {
            this.instagram = instagram;
            return this;
        }

        @Override
        public CompletedSignupMixpanelEvent.Builder twitter(CompletedSignupMixpanelEvent.Status twitter) {
            this.twitter = twitter;
            return this;
        }

        @Override
        public CompletedSignupMixpanelEvent.Builder google(CompletedSignupMixpanelEvent.Status google) {
            this.google = google;
            return this;
        }

        @Override
        public CompletedSignupMixpanelEvent.Builder foursquare(CompletedSignupMixpanelEvent.Status foursquare) {
            this.foursquare = foursquare;
            return this;
        }

        @Override
        public CompletedSignupMixpanelEvent.Builder dropbox(CompletedSignupMixpanelEvent.Status dropbox) {
            this.dropbox = dropbox;
            return this;
        }

        @Override
        public CompletedSignupMixpanelEvent.Builder localPhotos(CompletedSignupMixpanelEvent.Status localPhotos) {
            this.localPhotos = localPhotos;
            return this;
        }

        @Override
        public CompletedSignupMixpanelEvent.Builder sms(CompletedSignupMixpanelEvent.Status sms) {
            this.sms = sms;
            return this;
        }

        @Override
        public CompletedSignupMixpanelEvent.Builder googlePhotos(boolean googlePhotos) {
            this.googlePhotos = googlePhotos;
            return this;
        }

        public CompletedSignupMixpanelEvent.Builder facebookConflict(boolean facebookConflict) {
            this.facebookConflict = facebookConflict;
            return this;
        }

        @Override
        public CompletedSignupMixpanelEvent.Builder userType(String userType) {
            this.userType = userType;
            return this;
        }

        @Override
        public CompletedSignupMixpanelEvent.Builder international(boolean international) {
            this.international = international;
            return this;
        }

        @Override
        public CompletedSignupMixpanelEvent.Builder newUser(boolean newUser) {
            this.newUser = newUser;
            return this;
        }

        @Override
        public CompletedSignupMixpanelEvent build() {
            // Every property is optional. The cardinality of a BitSet is never negative, so this
            // test always passes and build returns an event. Unset statuses and userType are null,
            // and unset flags are false.
            if (set$.cardinality() >= 0) {
                return new AutoParcel_CompletedSignupMixpanelEvent(
                    facebook,
                    instagram,
                    twitter,
                    google,
                    foursquare,
                    dropbox,
                    localPhotos,
                    sms,
                    googlePhotos,
                    facebookConflict,
                    userType,
                    international,
                    newUser
                );
            }
            String[] propertyNames = {
            };
            StringBuilder missing = new StringBuilder();
            for (int i = 0; i < 0; i++) {
                if (!set$.get(i)) {
                    missing.append(' ').append(propertyNames[i]);
                }
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }
}
