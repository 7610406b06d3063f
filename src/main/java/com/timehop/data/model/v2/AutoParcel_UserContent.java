/*
 * Immutable pairing of a Content with an optional owner and share, with Parcel support and a
 * builder. Owner and share may be null; content must be present. The builder checks that content()
 * was called, and the constructor then rejects a null content. Parcel writing and reading use the
 * order owner, share, content. No equals or hashCode is defined in this class.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_UserContent extends UserContent {

  private final TimehopUser owner;
  private final Share share;
  private final Content content;

  private AutoParcel_UserContent(
      TimehopUser owner,
      Share share,
      Content content) {
    this.owner = owner;
    this.share = share;
    // The null check runs after owner and share are assigned, so only content is required.
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
  }

  @Override
  public TimehopUser owner() {
    return owner;
  }

  @Override
  public Share share() {
    return share;
  }

  @Override
  public Content content() {
    return content;
  }

  @Override
  public String toString() {
    return "UserContent{"
        + "owner=" + owner
        + ", share=" + share
        + ", content=" + content
        + "}";
  }

  /**
   * Reads the three values in the same order writeToParcel writes them; reordering either side
   * would cast a value to the wrong type.
   */
  private AutoParcel_UserContent(Parcel in) {
    this(
        (TimehopUser) in.readValue(CL),
        (Share) in.readValue(CL),
        (Content) in.readValue(CL));
  }

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<AutoParcel_UserContent> CREATOR =
      new Parcelable.Creator<AutoParcel_UserContent>() {
        @Override public AutoParcel_UserContent createFromParcel(Parcel in) {
          return new AutoParcel_UserContent(in);
        }
        @Override public AutoParcel_UserContent[] newArray(int size) {
          return new AutoParcel_UserContent[size];
        }
  };

  /**
   * Only used inside createFromParcel, so its position after CREATOR does not matter at runtime.
   */
  private static final ClassLoader CL =
      AutoParcel_UserContent.class.getClassLoader();

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeValue(owner);
    out.writeValue(share);
    out.writeValue(content);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements UserContent.Builder {
    private TimehopUser owner;
    private Share share;
    private Content content;
    private final BitSet setFields = new BitSet();

    Builder() {
    }

    /**
     * Copies through the setters, so content() sets bit 0 even if source held a null content; the
     * constructor then throws at build().
     */
    Builder(UserContent source) {
      owner(source.owner());
      share(source.share());
      content(source.content());
    }

    @Override
    public UserContent.Builder owner(TimehopUser owner) {
      // Owner and share are not tracked in setFields, so leaving them unset is allowed and they
      // stay null.
      this.owner = owner;
      return this;
    }

    @Override
    public UserContent.Builder share(Share share) {
      this.share = share;
      return this;
    }

    @Override
    public UserContent.Builder content(Content content) {
      this.content = content;
      setFields.set(0);
      return this;
    }

    @Override
    public UserContent build() {
      // Unset bit 0 yields "Missing required properties: content"; a content set to null passes
      // here but fails with NullPointerException in the constructor.
      if (setFields.cardinality() < 1) {
        String[] steps = {"content"};
        StringBuilder magicalExceptionMessageBuilder = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!setFields.get(i)) {
            magicalExceptionMessageBuilder.append(' ').append(steps[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:"
            + magicalExceptionMessageBuilder);
      }
      return new AutoParcel_UserContent(
          this.owner,
          this.share,
          this.content);
    }
  }

}
