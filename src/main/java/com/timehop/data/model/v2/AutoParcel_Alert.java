/*
 * An immutable Alert value holding ten optional strings and one Image, which can be sent through
 * an Android Parcel. Instances come only from the nested Builder or, when a Parcel is unpacked,
 * from CREATOR through the Parcel constructor. writeToParcel and the Parcel constructor must visit
 * the fields in the same order, because that order is the only thing linking a written slot to a
 * field. Any property may be null. equals and hashCode treat null as a value in its own right, and
 * equals compares against any Alert through its accessors.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_Alert extends Alert {
  /**
   * readValue uses this loader to find the classes of parcelled values such as Image.
   */
  private static final ClassLoader CL = AutoParcel_Alert.class.getClassLoader();

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type, so a null property is recorded and comes back as
    // null. This order is the parcel layout, and the Parcel constructor reads the values back in
    // exactly this order.
    dest.writeValue(title);
    dest.writeValue(message);
    dest.writeValue(mixpanelLabel);
    dest.writeValue(actionTitle);
    dest.writeValue(cancelTitle);
    dest.writeValue(image);
    dest.writeValue(titleColor);
    dest.writeValue(messageColor);
    dest.writeValue(actionTitleColor);
    dest.writeValue(actionBackgroundColor);
    dest.writeValue(actionUrl);
  }

  @Override
  public int describeContents() {
    // Returns 0, which declares that the parcelled contents hold no special objects such as file
    // descriptors.
    return 0;
  }

  /**
   * Android finds this public static field by its name when it rebuilds instances from a Parcel.
   * It hands each Parcel to the private Parcel constructor.
   */
  public static final Parcelable.Creator<AutoParcel_Alert> CREATOR =
          new Parcelable.Creator<AutoParcel_Alert>() {
    @Override
    public AutoParcel_Alert createFromParcel(Parcel in) {
      return new AutoParcel_Alert(in);
    }

    @Override
    public AutoParcel_Alert[] newArray(int size) {
      return new AutoParcel_Alert[size];
    }
  };

  private final String title;
  private final String message;
  private final String mixpanelLabel;
  private final String actionTitle;
  private final String cancelTitle;
  private final Image image;
  private final String titleColor;
  private final String messageColor;
  private final String actionTitleColor;
  private final String actionBackgroundColor;
  private final String actionUrl;

  /**
   * The constructor is private, so only the Builder and the Parcel constructor call it. It makes
   * no null checks, so every property may be absent.
   */
  private AutoParcel_Alert(
      String title,
      String message,
      String mixpanelLabel,
      String actionTitle,
      String cancelTitle,
      Image image,
      String titleColor,
      String messageColor,
      String actionTitleColor,
      String actionBackgroundColor,
      String actionUrl) {
    this.title = title;
    this.message = message;
    this.mixpanelLabel = mixpanelLabel;
    this.actionTitle = actionTitle;
    this.cancelTitle = cancelTitle;
    this.image = image;
    this.titleColor = titleColor;
    this.messageColor = messageColor;
    this.actionTitleColor = actionTitleColor;
    this.actionBackgroundColor = actionBackgroundColor;
    this.actionUrl = actionUrl;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public String mixpanelLabel() {
    return mixpanelLabel;
  }

  @Override
  public String actionTitle() {
    return actionTitle;
  }

  @Override
  public String cancelTitle() {
    return cancelTitle;
  }

  @Override
  public Image image() {
    return image;
  }

  @Override
  public String titleColor() {
    return titleColor;
  }

  @Override
  public String messageColor() {
    return messageColor;
  }

  @Override
  public String actionTitleColor() {
    return actionTitleColor;
  }

  @Override
  public String actionBackgroundColor() {
    return actionBackgroundColor;
  }

  @Override
  public String actionUrl() {
    return actionUrl;
  }

  @Override
  public String toString() {
    // String concatenation prints null properties as the text null. For example, an Alert with
    // only a title shows title=Hi and message=null.
    return "Alert{"
        + "title=" + title
        + ", "
        + "message=" + message
        + ", "
        + "mixpanelLabel=" + mixpanelLabel
        + ", "
        + "actionTitle=" + actionTitle
        + ", "
        + "cancelTitle=" + cancelTitle
        + ", "
        + "image=" + image
        + ", "
        + "titleColor=" + titleColor
        + ", "
        + "messageColor=" + messageColor
        + ", "
        + "actionTitleColor=" + actionTitleColor
        + ", "
        + "actionBackgroundColor=" + actionBackgroundColor
        + ", "
        + "actionUrl=" + actionUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Alert qualifies, not just this class. The other side is read through its accessors.
    if (o instanceof Alert) {
      Alert that = (Alert) o;
      // For each property, the check passes if both sides are null or if this side's equals
      // accepts the other value. The first mismatch short-circuits to false.
      return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
          && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
          && ((this.mixpanelLabel == null) ? (that.mixpanelLabel() == null) : this.mixpanelLabel.equals(that.mixpanelLabel()))
          && ((this.actionTitle == null) ? (that.actionTitle() == null) : this.actionTitle.equals(that.actionTitle()))
          && ((this.cancelTitle == null) ? (that.cancelTitle() == null) : this.cancelTitle.equals(that.cancelTitle()))
          && ((this.image == null) ? (that.image() == null) : this.image.equals(that.image()))
          && ((this.titleColor == null) ? (that.titleColor() == null) : this.titleColor.equals(that.titleColor()))
          && ((this.messageColor == null) ? (that.messageColor() == null) : this.messageColor.equals(that.messageColor()))
          && ((this.actionTitleColor == null) ? (that.actionTitleColor() == null) : this.actionTitleColor.equals(that.actionTitleColor()))
          && ((this.actionBackgroundColor == null) ? (that.actionBackgroundColor() == null) : this.actionBackgroundColor.equals(that.actionBackgroundColor()))
          && ((this.actionUrl == null) ? (that.actionUrl() == null) : this.actionUrl.equals(that.actionUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1. For each property in declaration order, it multiplies by 1000003 and
    // then XORs in that property's hash, using 0 for null. Overflow wraps silently, and the result
    // stays consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    h ^= (mixpanelLabel == null) ? 0 : this.mixpanelLabel.hashCode();
    h *= 1000003;
    h ^= (actionTitle == null) ? 0 : this.actionTitle.hashCode();
    h *= 1000003;
    h ^= (cancelTitle == null) ? 0 : this.cancelTitle.hashCode();
    h *= 1000003;
    h ^= (image == null) ? 0 : this.image.hashCode();
    h *= 1000003;
    h ^= (titleColor == null) ? 0 : this.titleColor.hashCode();
    h *= 1000003;
    h ^= (messageColor == null) ? 0 : this.messageColor.hashCode();
    h *= 1000003;
    h ^= (actionTitleColor == null) ? 0 : this.actionTitleColor.hashCode();
    h *= 1000003;
    h ^= (actionBackgroundColor == null) ? 0 : this.actionBackgroundColor.hashCode();
    h *= 1000003;
    h ^= (actionUrl == null) ? 0 : this.actionUrl.hashCode();
    return h;
  }

  private AutoParcel_Alert(Parcel in) {
    // Values are read in the order writeToParcel wrote them and cast to each field's type. A
    // recorded null stays null.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Image) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  /**
   * A mutable builder whose setters return this so calls can be chained. build copies the current
   * values into a new immutable Alert, and the builder keeps its values, so calling build again
   * yields an equal instance.
   */
  static final class Builder implements Alert.Builder {
    private String title;
    private String message;
    private String mixpanelLabel;
    private String actionTitle;
    private String cancelTitle;
    private Image image;
    private String titleColor;
    private String messageColor;
    private String actionTitleColor;
    private String actionBackgroundColor;
    private String actionUrl;
    private final BitSet set$ = new BitSet();

    Builder() {}

    /**
     * Seeds a builder from an existing Alert so that a few properties can be changed and a new
     * instance built. Each value goes through its setter.
     */
    Builder(Alert source) {
      title(source.title());
      message(source.message());
      mixpanelLabel(source.mixpanelLabel());
      actionTitle(source.actionTitle());
      cancelTitle(source.cancelTitle());
      image(source.image());
      titleColor(source.titleColor());
      messageColor(source.messageColor());
      actionTitleColor(source.actionTitleColor());
      actionBackgroundColor(source.actionBackgroundColor());
      actionUrl(source.actionUrl());
    }

    @Override
    public Alert.Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public Alert.Builder message(String message) {
      this.message = message;
      return this;
    }

    @Override
    public Alert.Builder mixpanelLabel(String mixpanelLabel) {
      this.mixpanelLabel = mixpanelLabel;
      return this;
    }

    @Override
    public Alert.Builder actionTitle(String actionTitle) {
      this.actionTitle = actionTitle;
      return this;
    }

    @Override
    public Alert.Builder cancelTitle(String cancelTitle) {
      this.cancelTitle = cancelTitle;
      return this;
    }

    @Override
    public Alert.Builder image(Image image) {
      this.image = image;
      return this;
    }

    @Override
    public Alert.Builder titleColor(String titleColor) {
      this.titleColor = titleColor;
      return this;
    }

    @Override
    public Alert.Builder messageColor(String messageColor) {
      this.messageColor = messageColor;
      return this;
    }

    @Override
    public Alert.Builder actionTitleColor(String actionTitleColor) {
      this.actionTitleColor = actionTitleColor;
      return this;
    }

    @Override
    public Alert.Builder actionBackgroundColor(String actionBackgroundColor) {
      this.actionBackgroundColor = actionBackgroundColor;
      return this;
    }

    @Override
    public Alert.Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    @Override
    public Alert build() {
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Any property never set is passed as null. The arguments follow the constructor's parameter
      // order, which matches the field order.
      return new AutoParcel_Alert(
          title,
          message,
          mixpanelLabel,
          actionTitle,
          cancelTitle,
          image,
          titleColor,
          messageColor,
          actionTitleColor,
          actionBackgroundColor,
          actionUrl);
    }
  }

}
