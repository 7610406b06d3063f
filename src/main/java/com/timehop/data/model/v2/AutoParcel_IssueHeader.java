/*
 * Immutable, Parcel-capable value made of four strings: an optional date key, a required title,
 * and an optional subtitle and url. The Builder refuses to build unless title(...) was called, and
 * the constructor rejects a null title, so every instance holds a non-null title. CREATOR rebuilds
 * an instance by reading four values in the order writeToParcel writes them.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_IssueHeader extends IssueHeader {

  public static final Parcelable.Creator<AutoParcel_IssueHeader> CREATOR
      = new Parcelable.Creator<AutoParcel_IssueHeader>() {
    @Override
    public AutoParcel_IssueHeader createFromParcel(Parcel source) {
      return new AutoParcel_IssueHeader(source);
    }

    @Override
    public AutoParcel_IssueHeader[] newArray(int size) {
      return new AutoParcel_IssueHeader[size];
    }
  };

  /**
   * readValue takes a loader argument even though every field here is a String.
   */
  private static final ClassLoader CL = AutoParcel_IssueHeader.class.getClassLoader();

  private final String yearMonthDayKey;

  private final String title;

  private final String subtitle;

  private final String url;

  private AutoParcel_IssueHeader(
      String yearMonthDayKey,
      String title,
      String subtitle,
      String url) {
    // Only title must be non-null; a title(null) call passes the Builder check and fails here.
    this.yearMonthDayKey = yearMonthDayKey;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.subtitle = subtitle;
    this.url = url;
  }

  @Override
  public String yearMonthDayKey() {
    return yearMonthDayKey;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String subtitle() {
    return subtitle;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String toString() {
    return "IssueHeader{"
        + "yearMonthDayKey=" + yearMonthDayKey + ", "
        + "title=" + title + ", "
        + "subtitle=" + subtitle + ", "
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any IssueHeader; title is compared without a null guard because this side's title is
    // never null.
    if (o instanceof IssueHeader) {
      IssueHeader that = (IssueHeader) o;
      return ((this.yearMonthDayKey == null) ? (that.yearMonthDayKey() == null) : this.yearMonthDayKey.equals(that.yearMonthDayKey()))
          && (this.title.equals(that.title()))
          && ((this.subtitle == null) ? (that.subtitle() == null) : this.subtitle.equals(that.subtitle()))
          && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The same multiply-by-1000003-and-XOR scheme as Issue: null fields contribute 0, and title is
    // hashed directly because it cannot be null.
    int h = 1;
    h *= 1000003;
    h ^= (yearMonthDayKey == null) ? 0 : yearMonthDayKey.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= (subtitle == null) ? 0 : subtitle.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    return h;
  }

  /**
   * All four fields share the String type, so reading them out of the order of writeToParcel would
   * not throw; it would silently place values in the wrong fields.
   */
  private AutoParcel_IssueHeader(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(yearMonthDayKey);
    dest.writeValue(title);
    dest.writeValue(subtitle);
    dest.writeValue(url);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements IssueHeader.Builder {
    private String yearMonthDayKey;
    private String title;
    private String subtitle;
    private String url;
    /**
     * Bit 0 records that title(...) was called; nothing else is tracked.
     */
    private final BitSet setFields = new BitSet();

    Builder() {
    }

    /**
     * Copies through the setters, so the title bit is set and the copy builds without another
     * title call.
     */
    Builder(IssueHeader source) {
      yearMonthDayKey(source.yearMonthDayKey());
      title(source.title());
      subtitle(source.subtitle());
      url(source.url());
    }

    @Override
    public IssueHeader.Builder yearMonthDayKey(String yearMonthDayKey) {
      this.yearMonthDayKey = yearMonthDayKey;
      return this;
    }

    @Override
    public IssueHeader.Builder title(String title) {
      this.title = title;
      setFields.set(0);
      return this;
    }

    @Override
    public IssueHeader.Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    @Override
    public IssueHeader.Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public IssueHeader build() {
      // With no title call, bit 0 is clear, the loop appends " title", and the exception message
      // reads "Missing required properties: title".
      if (setFields.cardinality() < 1) {
        String[] propertyNames = {"title"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
            if (!setFields.get(i)) {
              missing.append(' ').append(propertyNames[i]);
            }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_IssueHeader(
          this.yearMonthDayKey,
          this.title,
          this.subtitle,
          this.url);
    }
  }

}
