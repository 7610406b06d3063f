/*
 * Concrete Album that stores eight values, compares and hashes them, and writes them to a Parcel.
 * userContents is the only value that must be present: the constructor throws on null, and the
 * Builder tracks it with one BitSet bit. AlbumTypeAdapter inserts an empty array into JSON for
 * that reason. Parcel reading passes values back through the same constructor, so a parcel holding
 * a null list fails the same check.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Calendar;
import java.util.List;

final class AutoParcel_Album extends Album {
  public static final Parcelable.Creator<AutoParcel_Album> CREATOR = new Parcelable.Creator<AutoParcel_Album>() {
    @Override
    public AutoParcel_Album createFromParcel(Parcel in) {
      return new AutoParcel_Album(in);
    }

    @Override
    public AutoParcel_Album[] newArray(int size) {
      return new AutoParcel_Album[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_Album.class.getClassLoader();
  private final String title;
  private final String subtitle;
  private final Calendar startAt;
  private final Calendar endAt;
  private final Image icon;
  private final List<UserContent> userContents;
  private final Weather weather;
  private final String dayOfWeek;

  private AutoParcel_Album(
      String title,
      String subtitle,
      Calendar startAt,
      Calendar endAt,
      Image icon,
      List<UserContent> userContents,
      Weather weather,
      String dayOfWeek) {
    this.title = title;
    this.subtitle = subtitle;
    this.startAt = startAt;
    this.endAt = endAt;
    this.icon = icon;
    // This check is the only required property; every other field may be null.
    if (userContents == null) {
      throw new NullPointerException("Null userContents");
    }
    this.userContents = userContents;
    this.weather = weather;
    this.dayOfWeek = dayOfWeek;
  }

  @Override public String title() {
    return title;
  }

  @Override public String subtitle() {
    return subtitle;
  }

  @Override public Calendar startAt() {
    return startAt;
  }

  @Override public Calendar endAt() {
    return endAt;
  }

  @Override public Image icon() {
    return icon;
  }

  @Override public List<UserContent> userContents() {
    return userContents;
  }

  @Override public Weather weather() {
    return weather;
  }

  @Override public String dayOfWeek() {
    return dayOfWeek;
  }

  @Override public String toString() {
    return "Album{"
        + "title=" + title
        + ", subtitle=" + subtitle
        + ", startAt=" + startAt
        + ", endAt=" + endAt
        + ", icon=" + icon
        + ", userContents=" + userContents
        + ", weather=" + weather
        + ", dayOfWeek=" + dayOfWeek
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Album and compares each value through its accessors, null-safely, except
    // userContents, which the constructor guarantees is non-null.
    if (o instanceof Album) {
      Album that = (Album) o;
      return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
          && ((this.subtitle == null) ? (that.subtitle() == null) : this.subtitle.equals(that.subtitle()))
          && ((this.startAt == null) ? (that.startAt() == null) : this.startAt.equals(that.startAt()))
          && ((this.endAt == null) ? (that.endAt() == null) : this.endAt.equals(that.endAt()))
          && ((this.icon == null) ? (that.icon() == null) : this.icon.equals(that.icon()))
          && (this.userContents.equals(that.userContents()))
          && ((this.weather == null) ? (that.weather() == null) : this.weather.equals(that.weather()))
          && ((this.dayOfWeek == null) ? (that.dayOfWeek() == null) : this.dayOfWeek.equals(that.dayOfWeek()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Same multiply-then-XOR mix as the other value classes, with a null field counting as 0. An
    // empty userContents list contributes 1, the List hashCode of an empty list.
    int h = 1;
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (subtitle == null) ? 0 : subtitle.hashCode();
    h *= 1000003;
    h ^= (startAt == null) ? 0 : startAt.hashCode();
    h *= 1000003;
    h ^= (endAt == null) ? 0 : endAt.hashCode();
    h *= 1000003;
    h ^= (icon == null) ? 0 : icon.hashCode();
    h *= 1000003;
    h ^= userContents.hashCode();
    h *= 1000003;
    h ^= (weather == null) ? 0 : weather.hashCode();
    h *= 1000003;
    h ^= (dayOfWeek == null) ? 0 : dayOfWeek.hashCode();
    return h;
  }

  private AutoParcel_Album(Parcel in) {
    // Casts and reads in exactly the order writeToParcel writes; a reordering on only one side
    // hands values to the wrong parameters or fails the casts.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Calendar) in.readValue(CL),
        (Calendar) in.readValue(CL),
        (Image) in.readValue(CL),
        (List<UserContent>) in.readValue(CL),
        (Weather) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each value must be a kind Parcel.writeValue accepts, such as a Parcelable, a Serializable
    // like Calendar, or a List of those; otherwise writeValue throws a RuntimeException.
    dest.writeValue(title);
    dest.writeValue(subtitle);
    dest.writeValue(startAt);
    dest.writeValue(endAt);
    dest.writeValue(icon);
    dest.writeValue(userContents);
    dest.writeValue(weather);
    dest.writeValue(dayOfWeek);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements Album.Builder {

    private String title;
    private String subtitle;
    private Calendar startAt;
    private Calendar endAt;
    private Image icon;
    private List<UserContent> userContents;
    private Weather weather;
    private String dayOfWeek;
    /**
     * Bit 0 records that userContents() was called; no other property is tracked.
     */
    private final BitSet set$ = new BitSet();

    Builder() {

    }

    Builder(Album v) {
      // Copying through the setters also sets bit 0, so a copy of any AutoParcel_Album builds
      // without another userContents call.
      this.title(v.title());
      this.subtitle(v.subtitle());
      this.startAt(v.startAt());
      this.endAt(v.endAt());
      this.icon(v.icon());
      this.userContents(v.userContents());
      this.weather(v.weather());
      this.dayOfWeek(v.dayOfWeek());
    }

    @Override
    public Album.Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public Album.Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    @Override
    public Album.Builder startAt(Calendar startAt) {
      this.startAt = startAt;
      return this;
    }

    @Override
    public Album.Builder endAt(Calendar endAt) {
      this.endAt = endAt;
      return this;
    }

    @Override
    public Album.Builder icon(Image icon) {
      this.icon = icon;
      return this;
    }

    @Override
    public Album.Builder userContents(List<UserContent> userContents) {
      this.userContents = userContents;
      // The bit is set even for a null list, so build() passes its own check and the constructor
      // then throws "Null userContents".
      set$.set(0);
      return this;
    }

    @Override
    public Album.Builder weather(Weather weather) {
      this.weather = weather;
      return this;
    }

    @Override
    public Album.Builder dayOfWeek(String dayOfWeek) {
      this.dayOfWeek = dayOfWeek;
      return this;
    }

    @Override
    public Album build() {
      // With bit 0 clear, the loop finds the one missing name and throws "Missing required
      // properties: userContents".
      if (set$.cardinality() < 1) {
        String[] propertyNames$ = {
            "userContents"
        };
        StringBuilder missing$ = new StringBuilder();
        for (int i$ = 0; i$ < 1; ++i$) {
          if (!set$.get(i$)) {
            missing$.append(' ').append(propertyNames$[i$]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing$);
      }
      return new AutoParcel_Album(
          title,
          subtitle,
          startAt,
          endAt,
          icon,
          userContents,
          weather,
          dayOfWeek);
    }
  }
}
