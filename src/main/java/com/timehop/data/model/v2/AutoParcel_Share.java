/*
 * Immutable share description with a required type and an optional prefill map, url and shareTypes
 * list, transferable through an Android Parcel. Only the type setter marks a bit, so build needs
 * type, and the constructor also rejects a null type. The other three properties may stay null.
 * The four fields are written in declaration order and read back in the same order, with the map
 * and list carried inside the parcel.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.HashMap;
import java.util.List;

final class AutoParcel_Share extends Share {

  /**
   * Stored and returned as the same map reference; no copy is made here.
   */
  private final HashMap<String, Prefill> prefill;

  private final String url;

  private final String type;

  private final List<String> shareTypes;

  /**
   * Only type is checked; the other three arguments may be null.
   */
  private AutoParcel_Share(
      HashMap<String, Prefill> prefill,
      String url,
      String type,
      List<String> shareTypes) {
    this.prefill = prefill;
    this.url = url;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.shareTypes = shareTypes;
  }

  @Override
  public HashMap<String, Prefill> prefill() {
    return prefill;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public List<String> shareTypes() {
    return shareTypes;
  }

  @Override
  public String toString() {
    return "Share{"
        + "prefill=" + prefill + ", "
        + "url=" + url + ", "
        + "type=" + type + ", "
        + "shareTypes=" + shareTypes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Share) {
      Share that = (Share) o;
      // type is compared directly since it is never null; every other null field matches only a
      // null field. Map equality ignores entry order, but list equality does not.
      return ((this.prefill == null) ? (that.prefill() == null) : this.prefill.equals(that.prefill()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && (this.type.equals(that.type()))
           && ((this.shareTypes == null) ? (that.shareTypes() == null) : this.shareTypes.equals(that.shareTypes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the four properties in declaration order, and nulls add 0. A Share with only type set
    // therefore hashes to (1000003³ ^ type hash) * 1000003, in wrapping int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= (prefill == null) ? 0 : this.prefill.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : this.url.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= (shareTypes == null) ? 0 : this.shareTypes.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Share> CREATOR
      = new Parcelable.Creator<AutoParcel_Share>() {
    @Override
    public AutoParcel_Share createFromParcel(Parcel in) {
      return new AutoParcel_Share(in);
    }

    @Override
    public AutoParcel_Share[] newArray(int size) {
      return new AutoParcel_Share[size];
    }
  };

  /**
   * Passed to readValue so the values inside the map and the list can be resolved when read back.
   */
  private static final ClassLoader CL = AutoParcel_Share.class.getClassLoader();

  /**
   * readValue returns Object, so each cast assumes the parcel holds what writeToParcel wrote, in
   * this order.
   */
  private AutoParcel_Share(Parcel in) {
    this(
      (HashMap<String, Prefill>) in.readValue(CL),
      (String) in.readValue(CL),
      (String) in.readValue(CL),
      (List<String>) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(prefill);
    dest.writeValue(url);
    dest.writeValue(type);
    dest.writeValue(shareTypes);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements Share.Builder {
    private HashMap<String, Prefill> prefill;
    private String url;
    private String type;
    private List<String> shareTypes;
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copying through the setters marks the type bit, so the new builder can build immediately.
     */
    Builder(Share source) {
      prefill(source.prefill());
      url(source.url());
      type(source.type());
      shareTypes(source.shareTypes());
    }

    @Override
    public Share.Builder prefill(HashMap<String, Prefill> prefill) {
      this.prefill = prefill;
      return this;
    }

    @Override
    public Share.Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public Share.Builder type(String type) {
      this.type = type;
      set$.set(0);
      return this;
    }

    @Override
    public Share.Builder shareTypes(List<String> shareTypes) {
      this.shareTypes = shareTypes;
      return this;
    }

    @Override
    public Share build() {
      // Example: a builder given url and shareTypes but no type has cardinality 0 and fails with
      // "Missing required properties: type".
      if (set$.cardinality() < 1) {
        String[] propertyNames = {"type"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_Share(
          this.prefill,
          this.url,
          this.type,
          this.shareTypes);
    }
  }
}
