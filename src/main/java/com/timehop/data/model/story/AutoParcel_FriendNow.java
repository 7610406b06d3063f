/*
 * Concrete, immutable FriendNow that pairs a user and a friend user with the friend's photos, the
 * user's own photo, a layout name and a title. All six fields are required: the constructor throws
 * NullPointerException naming the first null one. This lets equals and hashCode call methods on
 * every field without null checks. CREATOR rebuilds the value from a Parcel in the same order that
 * writeToParcel writes it.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_FriendNow extends FriendNow {
  private static final ClassLoader CL = AutoParcel_FriendNow.class.getClassLoader();
  private final StoryUser user;
  private final StoryUser friendUser;
  private final List<Photo> friendNowPhotos;
  private final Photo userPhoto;
  private final String defaultLayout;
  private final String title;

  /**
   * Checks run in parameter order, so when several fields are null the message names the earliest.
   * For example, "Null user" comes before "Null title".
   */
  AutoParcel_FriendNow(
      StoryUser user,
      StoryUser friendUser,
      List<Photo> friendNowPhotos,
      Photo userPhoto,
      String defaultLayout,
      String title) {
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    if (friendUser == null) {
      throw new NullPointerException("Null friendUser");
    }
    this.friendUser = friendUser;
    // Only the list reference is checked. An empty list is accepted, and its elements are not
    // inspected.
    if (friendNowPhotos == null) {
      throw new NullPointerException("Null friendNowPhotos");
    }
    // Stored as given rather than copied, so later changes the caller makes to the list show
    // through friendNowPhotos() and alter equals and hashCode.
    this.friendNowPhotos = friendNowPhotos;
    if (userPhoto == null) {
      throw new NullPointerException("Null userPhoto");
    }
    this.userPhoto = userPhoto;
    if (defaultLayout == null) {
      throw new NullPointerException("Null defaultLayout");
    }
    this.defaultLayout = defaultLayout;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
  }

  @Override
  public StoryUser user() {
    return user;
  }

  @Override
  public StoryUser friendUser() {
    return friendUser;
  }

  @Override
  public List<Photo> friendNowPhotos() {
    return friendNowPhotos;
  }

  @Override
  public Photo userPhoto() {
    return userPhoto;
  }

  @Override
  public String defaultLayout() {
    return defaultLayout;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("FriendNow{");
    sb.append("user=").append(user).append(", ");
    sb.append("friendUser=").append(friendUser).append(", ");
    sb.append("friendNowPhotos=").append(friendNowPhotos).append(", ");
    sb.append("userPhoto=").append(userPhoto).append(", ");
    sb.append("defaultLayout=").append(defaultLayout).append(", ");
    sb.append("title=").append(title);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FriendNow) {
      FriendNow that = (FriendNow) o;
      // Every field takes part. Two values with the same users but photos in a different order are
      // unequal, because List.equals is ordered.
      return (this.user.equals(that.user()))
           && (this.friendUser.equals(that.friendUser()))
           && (this.friendNowPhotos.equals(that.friendNowPhotos()))
           && (this.userPhoto.equals(that.userPhoto()))
           && (this.defaultLayout.equals(that.defaultLayout()))
           && (this.title.equals(that.title()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Runs six rounds of multiplying by 1000003 and XORing, one per field in declaration order.
    // Int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= user.hashCode();
    h *= 1000003;
    h ^= friendUser.hashCode();
    h *= 1000003;
    h ^= friendNowPhotos.hashCode();
    h *= 1000003;
    h ^= userPhoto.hashCode();
    h *= 1000003;
    h ^= defaultLayout.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_FriendNow> CREATOR = new Parcelable.Creator<AutoParcel_FriendNow>() {
    @Override
    public AutoParcel_FriendNow createFromParcel(Parcel in) {
      // Reads user, friendUser, the photo list, userPhoto, defaultLayout and title in write order.
      // A null read for any of them is rejected by the constructor.
      return new AutoParcel_FriendNow(
        (StoryUser) in.readValue(CL),
        (StoryUser) in.readValue(CL),
        (List) in.readValue(CL),
        (Photo) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
    }

    @Override
    public AutoParcel_FriendNow[] newArray(int size) {
      return new AutoParcel_FriendNow[size];
    }
  };

  @Override
   public void writeToParcel(Parcel dest, int flags) {
    // This order is the format that CREATOR reads back.
    dest.writeValue(user);
    dest.writeValue(friendUser);
    dest.writeValue(friendNowPhotos);
    dest.writeValue(userPhoto);
    dest.writeValue(defaultLayout);
    dest.writeValue(title);
  }

  @Override
   public int describeContents() {
    return 0;
  }

}
