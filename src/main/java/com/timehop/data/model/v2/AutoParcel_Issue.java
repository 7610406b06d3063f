/*
 * Immutable value implementation of Issue that holds a header, quip, footer, album list, day
 * story, two kinds of ad and a retro video, and can be carried through an Android Parcel.
 * Instances come either from the nested Builder, which records whether footer and albums were
 * supplied, or from CREATOR, which reads the eight fields back in the same order writeToParcel
 * wrote them. Both paths end in the main constructor, where footer and albums are checked for
 * null. equals and hashCode use all eight fields, and equals accepts any Issue, not only this
 * class.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import com.timehop.data.model.advertising.Advertisement;
import com.timehop.data.model.advertising.MopubNativeAd;
import com.timehop.data.model.story.DayStory;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_Issue extends Issue {

  /**
   * Android looks up this static field by name when unparcelling; createFromParcel delegates to
   * the private Parcel constructor, and newArray only allocates an empty array of the requested
   * size.
   */
  public static final Parcelable.Creator<AutoParcel_Issue> CREATOR
      = new Parcelable.Creator<AutoParcel_Issue>() {
    @Override
    public AutoParcel_Issue createFromParcel(Parcel source) {
      return new AutoParcel_Issue(source);
    }

    @Override
    public AutoParcel_Issue[] newArray(int size) {
      return new AutoParcel_Issue[size];
    }
  };

  /**
   * Loader handed to every readValue call so that nested values written with writeValue can be
   * instantiated from the same loader as this class.
   */
  private static final ClassLoader CL = AutoParcel_Issue.class.getClassLoader();

  private final IssueHeader header;

  private final IssueQuip quip;

  private final Footer footer;

  private final List<Album> albums;

  private final DayStory storyOfTheDay;

  private final Advertisement ad;

  private final MopubNativeAd mopubNativeAd;

  private final RetroVideo retrovideo;

  private AutoParcel_Issue(
      IssueHeader header,
      IssueQuip quip,
      Footer footer,
      List<Album> albums,
      DayStory storyOfTheDay,
      Advertisement ad,
      MopubNativeAd mopubNativeAd,
      RetroVideo retrovideo) {
    // header, quip, storyOfTheDay, ad, mopubNativeAd and retrovideo may be null; only footer and
    // albums are rejected.
    this.header = header;
    this.quip = quip;
    // The Builder records whether a setter was called, not whether the value was null, so
    // footer(null) still passes build() and fails here with this exception.
    if (footer == null) {
      throw new NullPointerException("Null footer");
    }
    this.footer = footer;
    if (albums == null) {
      throw new NullPointerException("Null albums");
    }
    this.albums = albums;
    this.storyOfTheDay = storyOfTheDay;
    this.ad = ad;
    this.mopubNativeAd = mopubNativeAd;
    this.retrovideo = retrovideo;
  }

  @Override
  public IssueHeader header() {
    return header;
  }

  @Override
  public IssueQuip quip() {
    return quip;
  }

  @Override
  public Footer footer() {
    return footer;
  }

  @Override
  public List<Album> albums() {
    // Returns the list reference stored by the constructor; no copy is made here.
    return albums;
  }

  @Override
  public DayStory storyOfTheDay() {
    return storyOfTheDay;
  }

  @Override
  public Advertisement ad() {
    return ad;
  }

  @Override
  public MopubNativeAd mopubNativeAd() {
    return mopubNativeAd;
  }

  @Override
  public RetroVideo retrovideo() {
    return retrovideo;
  }

  @Override
  public String toString() {
    return "Issue{"
        + "header=" + header + ", "
        + "quip=" + quip + ", "
        + "footer=" + footer + ", "
        + "albums=" + albums + ", "
        + "storyOfTheDay=" + storyOfTheDay + ", "
        + "ad=" + ad + ", "
        + "mopubNativeAd=" + mopubNativeAd + ", "
        + "retrovideo=" + retrovideo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Issue implementation qualifies, so the other side is read through its accessors rather
    // than its fields.
    if (o instanceof Issue) {
      Issue that = (Issue) o;
      // Nullable fields get a null-safe comparison; footer and albums are compared directly
      // because the constructor guarantees that they are non-null on this side.
      return ((this.header == null) ? (that.header() == null) : this.header.equals(that.header()))
          && ((this.quip == null) ? (that.quip() == null) : this.quip.equals(that.quip()))
          && (this.footer.equals(that.footer()))
          && (this.albums.equals(that.albums()))
          && ((this.storyOfTheDay == null) ? (that.storyOfTheDay() == null) : this.storyOfTheDay.equals(that.storyOfTheDay()))
          && ((this.ad == null) ? (that.ad() == null) : this.ad.equals(that.ad()))
          && ((this.mopubNativeAd == null) ? (that.mopubNativeAd() == null) : this.mopubNativeAd.equals(that.mopubNativeAd()))
          && ((this.retrovideo == null) ? (that.retrovideo() == null) : this.retrovideo.equals(that.retrovideo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, with null counting as 0.
    // Field order therefore matters, overflow simply wraps as int arithmetic, and because the same
    // eight fields are used as in equals, equal issues hash alike.
    int h = 1;
    h *= 1000003;
    h ^= (header == null) ? 0 : header.hashCode();
    h *= 1000003;
    h ^= (quip == null) ? 0 : quip.hashCode();
    h *= 1000003;
    h ^= footer.hashCode();
    h *= 1000003;
    h ^= albums.hashCode();
    h *= 1000003;
    h ^= (storyOfTheDay == null) ? 0 : storyOfTheDay.hashCode();
    h *= 1000003;
    h ^= (ad == null) ? 0 : ad.hashCode();
    h *= 1000003;
    h ^= (mopubNativeAd == null) ? 0 : mopubNativeAd.hashCode();
    h *= 1000003;
    h ^= (retrovideo == null) ? 0 : retrovideo.hashCode();
    return h;
  }

  /**
   * Reads must follow exactly the order of writeToParcel. Every field has a distinct type, so a
   * swapped pair of reads would throw ClassCastException unless both values were null. The main
   * constructor then applies the same footer and albums null checks to parcelled data.
   */
  private AutoParcel_Issue(Parcel in) {
    this(
        (IssueHeader) in.readValue(CL),
        (IssueQuip) in.readValue(CL),
        (Footer) in.readValue(CL),
        (List<Album>) in.readValue(CL),
        (DayStory) in.readValue(CL),
        (Advertisement) in.readValue(CL),
        (MopubNativeAd) in.readValue(CL),
        (RetroVideo) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type, which lets the nullable fields be written as null
    // and read back as null.
    dest.writeValue(header);
    dest.writeValue(quip);
    dest.writeValue(footer);
    dest.writeValue(albums);
    dest.writeValue(storyOfTheDay);
    dest.writeValue(ad);
    dest.writeValue(mopubNativeAd);
    dest.writeValue(retrovideo);
  }

  @Override
  public int describeContents() {
    // 0 declares no special contents such as file descriptors; writeToParcel ignores its flags
    // argument.
    return 0;
  }

  /**
   * Mutable builder whose setters return this for chaining; a setter may be called repeatedly, and
   * the last value wins.
   */
  static final class Builder implements Issue.Builder {
    private IssueHeader header;
    private IssueQuip quip;
    private Footer footer;
    private List<Album> albums;
    private DayStory storyOfTheDay;
    private Advertisement ad;
    private MopubNativeAd mopubNativeAd;
    private RetroVideo retrovideo;
    /**
     * Bit 0 marks that footer was set and bit 1 that albums was set; the optional properties are
     * not tracked.
     */
    private final BitSet setFields = new BitSet();

    Builder() {
    }

    /**
     * Copies through the setters, so bits 0 and 1 are set and the copy can build again without
     * supplying footer and albums a second time.
     */
    Builder(Issue source) {
      header(source.header());
      quip(source.quip());
      footer(source.footer());
      albums(source.albums());
      storyOfTheDay(source.storyOfTheDay());
      ad(source.ad());
      mopubNativeAd(source.mopubNativeAd());
      retrovideo(source.retrovideo());
    }

    @Override
    public Issue.Builder header(IssueHeader header) {
      this.header = header;
      return this;
    }

    @Override
    public Issue.Builder quip(IssueQuip quip) {
      this.quip = quip;
      return this;
    }

    @Override
    public Issue.Builder footer(Footer footer) {
      this.footer = footer;
      setFields.set(0);
      return this;
    }

    @Override
    public Issue.Builder albums(List<Album> albums) {
      this.albums = albums;
      setFields.set(1);
      return this;
    }

    @Override
    public Issue.Builder storyOfTheDay(DayStory storyOfTheDay) {
      this.storyOfTheDay = storyOfTheDay;
      return this;
    }

    @Override
    public Issue.Builder ad(Advertisement ad) {
      this.ad = ad;
      return this;
    }

    @Override
    public Issue.Builder mopubNativeAd(MopubNativeAd mopubNativeAd) {
      this.mopubNativeAd = mopubNativeAd;
      return this;
    }

    @Override
    public Issue.Builder retrovideo(RetroVideo retrovideo) {
      this.retrovideo = retrovideo;
      return this;
    }

    @Override
    public Issue build() {
      // Fewer than two bits means that at least one required setter was never called. For example,
      // if only footer(...) was called, the cardinality is 1 and bit 1 is clear, so the loop
      // yields "Missing required properties: albums".
      if (setFields.cardinality() < 2) {
        String[] propertyNames = {"footer", "albums"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            if (!setFields.get(i)) {
              missing.append(' ').append(propertyNames[i]);
            }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Values are passed by reference, so an albums list given to the builder is the same list
      // the built Issue holds.
      return new AutoParcel_Issue(
          this.header,
          this.quip,
          this.footer,
          this.albums,
          this.storyOfTheDay,
          this.ad,
          this.mopubNativeAd,
          this.retrovideo);
    }
  }

}
