/*
 * Abstract parcelable content item. It carries required id, text, source, sourceId and contentAt,
 * plus many nullable parts such as location, album, event, briefs, media lists, conversation and
 * link. It has no AutoGson annotation; ContentTypeAdapter deserializes it as AutoParcel_Content
 * after filling a missing id and content_at. Instances are assembled through builder().
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.Calendar;
import java.util.List;

public abstract class Content implements Parcelable {
  /**
   * String values for the type() field; type itself is nullable.
   */
  public static final String TYPE_ALBUM = "album";
  public static final String TYPE_FACEBOOK_FEED = "facebook_feed";
  public static final String TYPE_FACEBOOK_TAGGED_PHOTO = "facebook_tagged_photo";
  public static final String TYPE_FACEBOOK_UPLOADED_PHOTO = "facebook_uploaded_photo";
  public static final String TYPE_FACEBOOK_EVENT = "facebook_event";
  public static final String TYPE_FACEBOOK_TAGGED_VIDEO = "facebook_tagged_video";
  public static final String TYPE_FACEBOOK_UPLOADED_VIDEO = "facebook_uploaded_video";

  /**
   * The package-private constructor keeps subclasses inside this package.
   */
  Content() { }

  public static Builder builder() {
    return new AutoParcel_Content.Builder();
  }

  @Nullable
  public abstract Location location();

  @Nullable
  public abstract Action sourceAction();

  @Nullable
  public abstract Album album();

  @Nullable
  public abstract Event event();

  @Nullable
  public abstract ReconnectSource reconnectSource();

  @Nullable
  public abstract Brief brief();

  /**
   * Milestone reuses the Brief type, so it has the same six nullable fields as brief().
   */
  @Nullable
  public abstract Brief milestone();

  @Nullable
  public abstract Interactions interactions();

  @Nullable
  public abstract List<Image> images();

  @Nullable
  public abstract List<Video> videos();

  @Nullable
  public abstract Conversation conversation();

  @Nullable
  public abstract String shortCode();

  @Nullable
  public abstract ExternalLink link();

  /**
   * The JSON adapter writes a 0 here when content_at is absent, so deserialized content has a
   * timestamp even when the server omits it.
   */
  public abstract Calendar contentAt();

  /**
   * Missing ids are filled with an empty string during deserialization.
   */
  public abstract String id();

  public abstract String text();

  public abstract AndroidSource source();

  @Nullable
  public abstract String type();

  public abstract String sourceId();


  /**
   * The setters mirror every accessor, including the nullable ones, which build() is not shown to
   * require.
   */
  public interface Builder {
    Builder location(Location loc);
    Builder sourceAction(Action val);
    Builder album(Album album);
    Builder videos(List<Video> val);
    Builder images(List<Image> val);
    Builder event(Event event);
    Builder brief(Brief brief);
    Builder milestone(Brief milestone);
    Builder interactions(Interactions interactions);
    Builder reconnectSource(ReconnectSource source);
    Builder conversation(Conversation conversation);
    Builder shortCode(String val);
    Builder link(ExternalLink val);
    Builder contentAt(Calendar val);
    Builder id(String val);
    Builder text(String val);
    Builder source(AndroidSource val);
    Builder sourceId(String val);
    Builder type(String type);
    Content build();
  }
}
