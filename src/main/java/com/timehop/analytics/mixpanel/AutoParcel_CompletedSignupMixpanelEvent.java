/*
 * Holds an immutable record of a completed signup: eight Status values, four booleans and a
 * userType string, set once through the private constructor and read back through the overriding
 * accessors. Instances come either from the nested Builder, whose setters fill mutable fields that
 * build() hands to that constructor, or from CREATOR, which reads a Parcel written by
 * writeToParcel. The Parcel constructor and writeToParcel must visit the thirteen values in the
 * same order, because values are read back by position. equals and hashCode cover every field, and
 * they treat null as an ordinary value for the object fields.
 */
package com.timehop.analytics.mixpanel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

/**
 * Object fields are not checked when an instance is made, so any Status or userType may be null.
 */
final class AutoParcel_CompletedSignupMixpanelEvent extends CompletedSignupMixpanelEvent {
    private final CompletedSignupMixpanelEvent.Status facebook;
    private final CompletedSignupMixpanelEvent.Status instagram;
    private final CompletedSignupMixpanelEvent.Status twitter;
    private final CompletedSignupMixpanelEvent.Status google;
    private final CompletedSignupMixpanelEvent.Status foursquare;
    private final CompletedSignupMixpanelEvent.Status dropbox;
    private final CompletedSignupMixpanelEvent.Status localPhotos;
    private final CompletedSignupMixpanelEvent.Status sms;
    private final boolean googlePhotos;
    private final boolean facebookConflict;
    private final String userType;
    private final boolean international;
    private final boolean newUser;

    /**
     * Stores each argument as given, without null checks; the Parcel constructor relies on this to
     * accept values that were written as null.
     */
    private AutoParcel_CompletedSignupMixpanelEvent(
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
     * Accessors return the stored references directly.
     */
    @Override public CompletedSignupMixpanelEvent.Status facebook() {
        return facebook;
    }

    @Override public CompletedSignupMixpanelEvent.Status instagram() {
        return instagram;
    }

    @Override public CompletedSignupMixpanelEvent.Status twitter() {
        return twitter;
    }

    @Override public CompletedSignupMixpanelEvent.Status google() {
        return google;
    }

    @Override public CompletedSignupMixpanelEvent.Status foursquare() {
        return foursquare;
    }

    @Override public CompletedSignupMixpanelEvent.Status dropbox() {
        return dropbox;
    }

    @Override public CompletedSignupMixpanelEvent.Status localPhotos() {
        return localPhotos;
    }

    @Override public CompletedSignupMixpanelEvent.Status sms() {
        return sms;
    }

    @Override public boolean googlePhotos() {
        return googlePhotos;
    }

    @Override public boolean facebookConflict() {
        return facebookConflict;
    }

    @Override public String userType() {
        return userType;
    }

    @Override public boolean international() {
        return international;
    }

    @Override public boolean newUser() {
        return newUser;
    }

    /**
     * Lists the fields in declaration order; a null object field prints as "null" through string
     * concatenation.
     */
    @Override public String toString() {
        return "CompletedSignupMixpanelEvent{"
            + "facebook=" + facebook + ", "
            + "instagram=" + instagram + ", "
            + "twitter=" + twitter + ", "
            + "google=" + google + ", "
            + "foursquare=" + foursquare + ", "
            + "dropbox=" + dropbox + ", "
            + "localPhotos=" + localPhotos + ", "
            + "sms=" + sms + ", "
            + "googlePhotos=" + googlePhotos + ", "
            + "facebookConflict=" + facebookConflict + ", "
            + "userType=" + userType + ", "
            + "international=" + international + ", "
            + "newUser=" + newUser
            + "}";
    }

    /**
     * Accepts any CompletedSignupMixpanelEvent, not only this class, and reads the other side
     * through its accessors. An object field matches when both sides are null or when equals
     * holds; primitive fields are compared with ==.
     */
    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CompletedSignupMixpanelEvent) {
            CompletedSignupMixpanelEvent that = (CompletedSignupMixpanelEvent) o;
            return (this.facebook == null ? that.facebook() == null : this.facebook.equals(that.facebook()))
                && (this.instagram == null ? that.instagram() == null : this.instagram.equals(that.instagram()))
                && (this.twitter == null ? that.twitter() == null : this.twitter.equals(that.twitter()))
                && (this.google == null ? that.google() == null : this.google.equals(that.google()))
                && (this.foursquare == null ? that.foursquare() == null : this.foursquare.equals(that.foursquare()))
                && (this.dropbox == null ? that.dropbox() == null : this.dropbox.equals(that.dropbox()))
                && (this.localPhotos == null ? that.localPhotos() == null : this.localPhotos.equals(that.localPhotos()))
                && (this.sms == null ? that.sms() == null : this.sms.equals(that.sms()))
                && (this.googlePhotos == that.googlePhotos())
                && (this.facebookConflict == that.facebookConflict())
                && (this.userType == null ? that.userType() == null : this.userType.equals(that.userType()))
                && (this.international == that.international())
                && (this.newUser == that.newUser());
        }
        return false;
    }

    /**
     * Folds the fields into h in declaration order: multiply by 1000003, then XOR in the field's
     * hash, so swapping two field values changes the result. Null object fields contribute 0, and
     * booleans contribute 1231 or 1237, the values Boolean.hashCode gives. This keeps the result
     * consistent with equals. Products wrap as int arithmetic. Example: with facebook null, the
     * first step gives 1 * 1000003 ^ 0 = 1000003.
     */
    @Override public int hashCode() {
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
   * Lets Android rebuild instances from a Parcel. createFromParcel delegates to the Parcel
   * constructor, and newArray only allocates an array of nulls of the requested size.
   */
  public static final Parcelable.Creator<AutoParcel_CompletedSignupMixpanelEvent> CREATOR = new Parcelable.Creator<AutoParcel_CompletedSignupMixpanelEvent>() {
	  @SuppressWarnings("unchecked") @Override
	  public AutoParcel_CompletedSignupMixpanelEvent createFromParcel(Parcel in) {
		return new AutoParcel_CompletedSignupMixpanelEvent(in);
	  }

	  @Override
	  public AutoParcel_CompletedSignupMixpanelEvent[] newArray(int size) {
		return new AutoParcel_CompletedSignupMixpanelEvent[size];
	  }
  };

  /**
   * Passed to every readValue so the Parcel resolves the classes of stored values through this
   * class's loader.
   */
  private static final ClassLoader CL = AutoParcel_CompletedSignupMixpanelEvent.class.getClassLoader();

  /**
   * Reads the thirteen values back in exactly the order writeToParcel wrote them; a value read
   * into the wrong slot would fail its cast or land in the wrong field. The four Boolean reads are
   * unboxed into boolean parameters, which works because writeToParcel always boxes a non-null
   * boolean.
   */
  private AutoParcel_CompletedSignupMixpanelEvent(Parcel in) {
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
	  (Boolean) in.readValue(CL));
  }

  /**
   * writeValue records a type tag before each value so readValue can rebuild it, and the booleans
   * are boxed here. Adding or moving a field needs the same change in the Parcel constructor.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
	  dest.writeValue(facebook);
	  dest.writeValue(instagram);
	  dest.writeValue(twitter);
	  dest.writeValue(google);
	  dest.writeValue(foursquare);
	  dest.writeValue(dropbox);
	  dest.writeValue(localPhotos);
	  dest.writeValue(sms);
	  dest.writeValue(googlePhotos);
	  dest.writeValue(facebookConflict);
	  dest.writeValue(userType);
	  dest.writeValue(international);
	  dest.writeValue(newUser);
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override public int describeContents() {
	  return 0;
  }

  /**
   * Collects values in mutable fields through chained setters; a setter left uncalled leaves its
   * field null or false in the built event.
   */
  static final class Builder implements CompletedSignupMixpanelEvent.Builder {
    private com.timehop.analytics.mixpanel.CompletedSignupMixpanelEvent.Status facebook;
    private com.timehop.analytics.mixpanel.CompletedSignupMixpanelEvent.Status instagram;
    private com.timehop.analytics.mixpanel.CompletedSignupMixpanelEvent.Status twitter;
    private com.timehop.analytics.mixpanel.CompletedSignupMixpanelEvent.Status google;
    private com.timehop.analytics.mixpanel.CompletedSignupMixpanelEvent.Status foursquare;
    private com.timehop.analytics.mixpanel.CompletedSignupMixpanelEvent.Status dropbox;
    private com.timehop.analytics.mixpanel.CompletedSignupMixpanelEvent.Status localPhotos;
    private com.timehop.analytics.mixpanel.CompletedSignupMixpanelEvent.Status sms;
    private boolean googlePhotos;
    private boolean facebookConflict;
    private String userType;
    private boolean international;
    private boolean newUser;

	private final BitSet set$ = new BitSet();

    Builder() {}

    /**
     * Copies an existing event through the same setters, so calling build() on an untouched copy
     * yields an event equal to source.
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
     * Each setter stores its value without validation, accepts null, and returns this for
     * chaining.
     */
    @Override public CompletedSignupMixpanelEvent.Builder facebook(CompletedSignupMixpanelEvent.Status facebook) {
      this.facebook = facebook;
      return this;
    }

    @Override public CompletedSignupMixpanelEvent.Builder instagram(CompletedSignupMixpanelEvent.Status instagram) {
      this.instagram = instagram;
      return this;
    }

    @Override public CompletedSignupMixpanelEvent.Builder twitter(CompletedSignupMixpanelEvent.Status twitter) {
      this.twitter = twitter;
      return this;
    }

    @Override public CompletedSignupMixpanelEvent.Builder google(CompletedSignupMixpanelEvent.Status google) {
      this.google = google;
      return this;
    }

    @Override public CompletedSignupMixpanelEvent.Builder foursquare(CompletedSignupMixpanelEvent.Status foursquare) {
      this.foursquare = foursquare;
      return this;
    }

    @Override public CompletedSignupMixpanelEvent.Builder dropbox(CompletedSignupMixpanelEvent.Status dropbox) {
      this.dropbox = dropbox;
      return this;
    }

    @Override public CompletedSignupMixpanelEvent.Builder localPhotos(CompletedSignupMixpanelEvent.Status localPhotos) {
      this.localPhotos = localPhotos;
      return this;
    }

    @Override public CompletedSignupMixpanelEvent.Builder sms(CompletedSignupMixpanelEvent.Status sms) {
      this.sms = sms;
      return this;
    }

    @Override public CompletedSignupMixpanelEvent.Builder googlePhotos(boolean googlePhotos) {
      this.googlePhotos = googlePhotos;
      return this;
    }

    public CompletedSignupMixpanelEvent.Builder facebookConflict(boolean facebookConflict) {
      this.facebookConflict = facebookConflict;
      return this;
    }

    @Override public CompletedSignupMixpanelEvent.Builder userType(String userType) {
      this.userType = userType;
      return this;
    }

    @Override public CompletedSignupMixpanelEvent.Builder international(boolean international) {
      this.international = international;
      return this;
    }

    @Override public CompletedSignupMixpanelEvent.Builder newUser(boolean newUser) {
      this.newUser = newUser;
      return this;
    }

    /**
     * Passes every field to the private constructor as it stands, so unset Status fields and
     * userType become null and unset booleans become false.
     */
    @Override public CompletedSignupMixpanelEvent build() {
      if (set$.cardinality() < 0) {
          StringBuilder missing = new StringBuilder();
   
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_CompletedSignupMixpanelEvent(
          this.facebook,
          this.instagram,
          this.twitter,
          this.google,
          this.foursquare,
          this.dropbox,
          this.localPhotos,
          this.sms,
          this.googlePhotos,
          this.facebookConflict,
          this.userType,
          this.international,
          this.newUser);
    }
  }

}
