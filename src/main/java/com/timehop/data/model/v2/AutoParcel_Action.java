/*
 * Concrete Action that stores three values, compares and hashes them, and writes them to a Parcel.
 * The constructor rejects a null webUrl or title but accepts a null iosUrls. The Builder records
 * which required setters have run in a BitSet and refuses to build until both have. Parcel reading
 * passes values back through that same constructor, so the null checks also apply to unparcelled
 * data.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_Action extends Action {
  public static final Parcelable.Creator<AutoParcel_Action> CREATOR = new Parcelable.Creator<AutoParcel_Action>() {
    @Override
    public AutoParcel_Action createFromParcel(Parcel in) {
      return new AutoParcel_Action(in);
    }

    @Override
    public AutoParcel_Action[] newArray(int size) {
      return new AutoParcel_Action[size];
    }
  };
  /**
   * Passed to readValue so that classes inside the parcel resolve through this class's loader.
   */
  private static final ClassLoader CL = AutoParcel_Action.class.getClassLoader();
  private final List<String> iosUrls;
  private final String webUrl;
  private final String title;

  private AutoParcel_Action(
      List<String> iosUrls,
      String webUrl,
      String title) {
    this.iosUrls = iosUrls;
    if (webUrl == null) {
      throw new NullPointerException("Null webUrl");
    }
    this.webUrl = webUrl;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
  }

  @Override public List<String> iosUrls() {
    return iosUrls;
  }

  @Override public String webUrl() {
    return webUrl;
  }

  @Override public String title() {
    return title;
  }

  @Override public String toString() {
    return "Action{"
        + "iosUrls=" + iosUrls
        + ", webUrl=" + webUrl
        + ", title=" + title
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Action implementation and reads its values through the accessors. Only iosUrls
    // needs a null-safe comparison, because the constructor guarantees the other two fields.
    if (o instanceof Action) {
      Action that = (Action) o;
      return ((this.iosUrls == null) ? (that.iosUrls() == null) : this.iosUrls.equals(that.iosUrls()))
          && (this.webUrl.equals(that.webUrl()))
          && (this.title.equals(that.title()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Each field in turn is mixed in by multiplying and then XORing. Trace: h=1, times 1000003 is
    // 1000003, and a null iosUrls XORs 0, leaving 1000003. Later multiplications wrap in int
    // arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= (iosUrls == null) ? 0 : iosUrls.hashCode();
    h *= 1000003;
    h ^= webUrl.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    return h;
  }

  private AutoParcel_Action(Parcel in) {
    // Reads values in the same order writeToParcel wrote them; changing either order alone mixes
    // up the fields.
    this(
        (List<String>) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(iosUrls);
    dest.writeValue(webUrl);
    dest.writeValue(title);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements Action.Builder {

    private List<String> iosUrls;
    private String webUrl;
    private String title;
    /**
     * Bit 0 marks webUrl as set and bit 1 marks title; iosUrls is optional and has no bit.
     */
    private final BitSet set$ = new BitSet();

    Builder() {

    }

    Builder(Action v) {
      this.iosUrls(v.iosUrls());
      this.webUrl(v.webUrl());
      this.title(v.title());
    }

    @Override
    public Action.Builder iosUrls(List<String> iosUrls) {
      this.iosUrls = iosUrls;
      return this;
    }

    @Override
    public Action.Builder webUrl(String webUrl) {
      this.webUrl = webUrl;
      // Setting the bit even when webUrl is null lets build() pass its check, but the constructor
      // then throws NullPointerException.
      set$.set(0);
      return this;
    }

    @Override
    public Action.Builder title(String title) {
      this.title = title;
      set$.set(1);
      return this;
    }

    @Override
    public Action build() {
      // A cardinality under 2 means at least one required setter never ran. For example, if only
      // title() was called, bit 0 is clear and the message reads "Missing required properties:
      // webUrl".
      if (set$.cardinality() < 2) {
        String[] propertyNames$ = {
            "webUrl",
            "title"
        };
        StringBuilder missing$ = new StringBuilder();
        for (int i$ = 0; i$ < 2; ++i$) {
          if (!set$.get(i$)) {
            missing$.append(' ').append(propertyNames$[i$]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing$);
      }
      return new AutoParcel_Action(
          iosUrls,
          webUrl,
          title);
    }
  }
}
