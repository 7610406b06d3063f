/*
 * An immutable Brief value that can be sent through an Android Parcel. It holds one required
 * string, subjectPrimary, and five optional properties: three strings and two Images. The Builder
 * uses a BitSet to record whether subjectPrimary was supplied, and build refuses to proceed
 * without it. The constructor rejects a null subjectPrimary whether the value comes from the
 * Builder or from a Parcel. writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_Brief extends Brief {
  /**
   * readValue uses this loader to find the classes of parcelled values such as Image.
   */
  private static final ClassLoader CL = AutoParcel_Brief.class.getClassLoader();

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the parcel layout. The Parcel constructor reads the six values back in exactly
    // this sequence.
    dest.writeValue(subjectPrimary);
    dest.writeValue(verbPhrase);
    dest.writeValue(subjectSecondary);
    dest.writeValue(predicate);
    dest.writeValue(categoryIcon);
    dest.writeValue(image);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_Brief> CREATOR =
          new Parcelable.Creator<AutoParcel_Brief>() {
    @Override
    public AutoParcel_Brief createFromParcel(Parcel in) {
      return new AutoParcel_Brief(in);
    }

    @Override
    public AutoParcel_Brief[] newArray(int size) {
      return new AutoParcel_Brief[size];
    }
  };

  private final String subjectPrimary;
  private final String verbPhrase;
  private final String subjectSecondary;
  private final String predicate;
  private final Image categoryIcon;
  private final Image image;

  /**
   * The parameter named verb is stored in verbPhrase. subjectPrimary is the only value checked for
   * null, so a parcel whose first slot holds null also fails here.
   */
  private AutoParcel_Brief(
      String subjectPrimary,
      String verb,
      String subjectSecondary,
      String predicate,
      Image categoryIcon,
      Image image) {
    if (subjectPrimary == null) {
      throw new NullPointerException("Null subjectPrimary");
    }
    this.subjectPrimary = subjectPrimary;
    this.verbPhrase = verb;
    this.subjectSecondary = subjectSecondary;
    this.predicate = predicate;
    this.categoryIcon = categoryIcon;
    this.image = image;
  }

  @Override
  public String subjectPrimary() {
    return subjectPrimary;
  }

  @Override
  public String verbPhrase() {
    return verbPhrase;
  }

  @Override
  public String subjectSecondary() {
    return subjectSecondary;
  }

  @Override
  public String predicate() {
    return predicate;
  }

  @Override
  public Image categoryIcon() {
    return categoryIcon;
  }

  @Override
  public Image image() {
    return image;
  }

  @Override
  public String toString() {
    return "Brief{"
        + "subjectPrimary=" + subjectPrimary
        + ", "
        + "verbPhrase=" + verbPhrase
        + ", "
        + "subjectSecondary=" + subjectSecondary
        + ", "
        + "predicate=" + predicate
        + ", "
        + "categoryIcon=" + categoryIcon
        + ", "
        + "image=" + image
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Brief) {
      Brief that = (Brief) o;
      // subjectPrimary is compared directly, because the constructor guarantees it is never null.
      // The other properties use a null-safe comparison.
      return (this.subjectPrimary.equals(that.subjectPrimary()))
          && ((this.verbPhrase == null) ? (that.verbPhrase() == null) : this.verbPhrase.equals(that.verbPhrase()))
          && ((this.subjectSecondary == null) ? (that.subjectSecondary() == null) : this.subjectSecondary.equals(that.subjectSecondary()))
          && ((this.predicate == null) ? (that.predicate() == null) : this.predicate.equals(that.predicate()))
          && ((this.categoryIcon == null) ? (that.categoryIcon() == null) : this.categoryIcon.equals(that.categoryIcon()))
          && ((this.image == null) ? (that.image() == null) : this.image.equals(that.image()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // No null guard is needed here, since subjectPrimary is always non-null.
    h ^= this.subjectPrimary.hashCode();
    h *= 1000003;
    h ^= (verbPhrase == null) ? 0 : this.verbPhrase.hashCode();
    h *= 1000003;
    h ^= (subjectSecondary == null) ? 0 : this.subjectSecondary.hashCode();
    h *= 1000003;
    h ^= (predicate == null) ? 0 : this.predicate.hashCode();
    h *= 1000003;
    h ^= (categoryIcon == null) ? 0 : this.categoryIcon.hashCode();
    h *= 1000003;
    h ^= (image == null) ? 0 : this.image.hashCode();
    return h;
  }

  private AutoParcel_Brief(Parcel in) {
    // Values are read in writeToParcel's order and cast to each field's type.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Image) in.readValue(CL),
        (Image) in.readValue(CL));
  }

  static final class Builder implements Brief.Builder {
    private String subjectPrimary;
    private String verbPhrase;
    private String subjectSecondary;
    private String predicate;
    private Image categoryIcon;
    private Image image;
    /**
     * Bit 0 records that subjectPrimary was called, whatever value it was given. Calling
     * subjectPrimary(null) therefore passes build's check but then fails in the constructor with a
     * NullPointerException.
     */
    private final BitSet set$ = new BitSet();

    Builder() {}

    /**
     * The copy goes through the setters, so bit 0 is set and a Brief built from this builder needs
     * no further calls.
     */
    Builder(Brief source) {
      subjectPrimary(source.subjectPrimary());
      verbPhrase(source.verbPhrase());
      subjectSecondary(source.subjectSecondary());
      predicate(source.predicate());
      categoryIcon(source.categoryIcon());
      image(source.image());
    }

    @Override
    public Brief.Builder subjectPrimary(String subjectPrimary) {
      this.subjectPrimary = subjectPrimary;
      set$.set(0);
      return this;
    }

    @Override
    public Brief.Builder verbPhrase(String verbPhrase) {
      this.verbPhrase = verbPhrase;
      return this;
    }

    @Override
    public Brief.Builder subjectSecondary(String subjectSecondary) {
      this.subjectSecondary = subjectSecondary;
      return this;
    }

    @Override
    public Brief.Builder predicate(String predicate) {
      this.predicate = predicate;
      return this;
    }

    @Override
    public Brief.Builder categoryIcon(Image categoryIcon) {
      this.categoryIcon = categoryIcon;
      return this;
    }

    @Override
    public Brief.Builder image(Image image) {
      this.image = image;
      return this;
    }

    @Override
    public Brief build() {
      // The cardinality is below 1 only when bit 0 is clear. In that case the loop collects "
      // subjectPrimary", and the exception message reads "Missing required properties:
      // subjectPrimary".
      if (set$.cardinality() < 1) {
        String[] propertyNames = {
          "subjectPrimary",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_Brief(
          subjectPrimary,
          verbPhrase,
          subjectSecondary,
          predicate,
          categoryIcon,
          image);
    }
  }

}
