/*
 * Streams JSON arrays of typed components into lists of Component objects for Gson. Each array
 * element is an object whose first value names the type and whose second holds the data, and the
 * list adapter sends that data to a matching static reader. Those readers walk the data object key
 * by key and pass metadata, actor and analytics keys to tryReadComponentFields, which fills a
 * ComponentHolder the reader then hands to the component's constructor. Album photos, feed posts
 * and year cards are read back through Gson, which routes those list types into this same adapter.
 * Unknown types and elements that fail to parse are dropped, so the rest of the array still loads.
 */
package com.timehop.api.adapters;

import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.timehop.component.Album;
import com.timehop.component.Banner;
import com.timehop.component.Component;
import com.timehop.component.Content;
import com.timehop.component.Feed;
import com.timehop.component.Intro;
import com.timehop.component.LocationMarker;
import com.timehop.component.LocationMarkers;
import com.timehop.component.Media;
import com.timehop.component.Outro;
import com.timehop.component.Section;
import com.timehop.component.Text;
import com.timehop.component.Year;
import com.timehop.component.YearKt;
import com.timehop.component.metadata.Action;
import com.timehop.component.metadata.Actor;
import com.timehop.component.metadata.Metadata;
import com.timehop.component.metadata.OriginalSource;
import com.timehop.component.metadata.Tracking;
import com.timehop.data.Source;
import com.timehop.data.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import component.UserHolder;
import timber.log.Timber;

public class ComponentTypeAdapterFactory implements TypeAdapterFactory {
  protected static final TypeToken<ArrayList<Component>> COMPONENT_LIST_TOKEN =
      new TypeToken<ArrayList<Component>>() {};

  protected static final TypeToken<ArrayList<Media>> PHOTO_LIST_TOKEN =
      new TypeToken<ArrayList<Media>>() {};

  protected static final TypeToken<ArrayList<Text>> TEXT_LIST_TOKEN =
      new TypeToken<ArrayList<Text>>() {};

  /**
   * Marker lists are not among the types create accepts, so Gson's other adapters decode them
   * instead of this factory.
   */
  protected static final TypeToken<ArrayList<LocationMarker>> MARKER_LIST_TOKEN =
      new TypeToken<ArrayList<LocationMarker>>() {};

  protected static final TypeToken<ArrayList<Section>> SECTION_LIST_TOKEN =
      new TypeToken<ArrayList<Section>>() {};

  /**
   * Asked for the current user each time a year component is read, not once when the factory is
   * built.
   */
  UserHolder userDataBridge;

  public ComponentTypeAdapterFactory(UserHolder userDataBridge) {
    this.userDataBridge = userDataBridge;
  }

  /**
   * Reads url and title from an original-source object and skips any other key; an absent key
   * leaves its value null.
   */
  private static OriginalSource parseOriginalSource(JsonReader reader) throws IOException {
    reader.beginObject();
    String url = null;
    String title = null;
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "url":
          url = reader.nextString();
          break;
        case "title":
          title = reader.nextString();
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return new OriginalSource(url, title);
  }

  public static Actor readActor(Gson gson, JsonReader reader) throws IOException {
    // name starts as an empty string, so an actor object without a name still yields a non-null
    // name, while username and avatar URL stay null when absent.
    String name = "";
    String username = null;
    String avatarUrl = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "name":
          name = reader.nextString();
          break;
        case "username":
          username = reader.nextString();
          break;
        case "avatar_url":
          avatarUrl = reader.nextString();
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();
    return new Actor(name, username, avatarUrl);
  }

  public static Album readAlbumComponent(Gson gson, JsonReader reader) throws IOException {
    // Photos are decoded as ArrayList<Media> through Gson, which hands that type to this factory's
    // list adapter; every other key goes to tryReadComponentFields.
    ComponentHolder holder = new ComponentHolder();
    ArrayList<Media> photos = null;

    reader.beginObject();

    while (reader.hasNext()) {
      String name = reader.nextName();
      if ("photos".equals(name)) {
        photos = gson.fromJson(reader, PHOTO_LIST_TOKEN.getType());
      } else {
        tryReadComponentFields(holder, name, gson, reader);
      }
    }

    reader.endObject();
    // The constructor depends on whether a photos key was seen: with one, Album gets the parsed
    // list; without one, the constructor that takes no list is used.
    return photos != null ? new Album(holder.metadata, holder.analytics, photos,
        holder.actor) : new Album(holder.metadata, holder.analytics, holder.actor);
  }

  /**
   * Absent colors stay 0; present ones go through Color.parseColor, so "#FF0000" becomes
   * 0xFFFF0000, while an unrecognised color string throws IllegalArgumentException and fails the
   * enclosing element.
   */
  public static Action.Button readButtonAction(JsonReader reader) throws IOException {
    reader.beginObject();
    String type = null;
    String webviewUrl = null;
    String text = null;
    int buttonBackgroundColor = 0;
    int buttonTextColor = 0;

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "type":
          type = reader.nextString();
          break;
        case "webview_url":
          webviewUrl = reader.nextString();
          break;
        case "text":
          text = reader.nextString();
          break;
        case "button_background_color":
          buttonBackgroundColor = Color.parseColor(reader.nextString());
          break;
        case "button_text_color":
          buttonTextColor = Color.parseColor(reader.nextString());
          break;
        default:
          reader.skipValue();
      }
    }

    reader.endObject();
    return new Action.Button(type, webviewUrl, text, buttonBackgroundColor, buttonTextColor);
  }

  /**
   * Same shape as the album reader: posts are decoded as ArrayList<Text> through the factory's
   * adapter, and the Feed constructor without a list is used when no posts key appears.
   */
  public static Feed readFeedComponent(Gson gson, JsonReader reader) throws IOException {
    ComponentHolder holder = new ComponentHolder();

    ArrayList<Text> posts = null;
    reader.beginObject();

    while (reader.hasNext()) {
      String name = reader.nextName();
      if ("posts".equals(name)) {
        posts = gson.fromJson(reader, TEXT_LIST_TOKEN.getType());
      } else {
        tryReadComponentFields(holder, name, gson, reader);
      }
    }

    reader.endObject();
    return posts != null ? new Feed(holder.metadata, holder.analytics, posts,
        holder.actor) : new Feed(holder.metadata, holder.analytics, holder.actor);
  }

  /**
   * title stays null when absent while subtitle defaults to an empty string; metadata, actor and
   * analytics keys are skipped like any other key, never collected.
   */
  public static Intro readIntroComponent(JsonReader reader) throws IOException {
    String title = null;
    String subtitle = "";

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "title":
          title = reader.nextString();
          break;
        case "subtitle":
          subtitle = reader.nextString();
          break;
        default:
          reader.skipValue();
      }
    }

    reader.endObject();
    return new Intro(title, subtitle);
  }

  public static LocationMarkers readMapComponent(Gson gson, JsonReader reader) throws IOException {
    ComponentHolder holder = new ComponentHolder();
    ArrayList<LocationMarker> markers = null;

    reader.beginObject();

    while (reader.hasNext()) {
      String name = reader.nextName();
      if ("markers".equals(name)) {
        markers = gson.fromJson(reader, MARKER_LIST_TOKEN.getType());
      } else {
        tryReadComponentFields(holder, name, gson, reader);
      }
    }

    reader.endObject();
    // An absent markers key becomes an immutable empty list, so LocationMarkers always receives a
    // non-null list.
    return new LocationMarkers(holder.metadata, holder.analytics, holder.actor,
        markers == null ? Collections.<LocationMarker>emptyList() : markers);
  }

  /**
   * Returns null when the data has no url, and the list adapter drops such an element instead of
   * treating it as an error.
   */
  public static Media readMediaComponent(String type, Gson gson, JsonReader reader)
      throws IOException {
    ComponentHolder holder = new ComponentHolder();
    Media media = null;
    String url = null;
    String caption = null;
    boolean isNews = false;
    Action.Button buttonAction = null;

    reader.beginObject();

    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "url":
          url = reader.nextString();
          break;
        case "caption":
          caption = reader.nextString();
          break;
        case "is_news":
          isNews = reader.nextBoolean();
          break;
        case "button_action":
          buttonAction = readButtonAction(reader);
          break;
        default:
          tryReadComponentFields(holder, name, gson, reader);
          break;
      }
    }

    reader.endObject();
    if (url != null) {
      // The check runs after every key is read, so metadata anywhere in the object counts; a news
      // item without it gets metadata stamped with the current time, the Timehop source and source
      // id "news".
      if (isNews && holder.metadata == null) {
        holder.metadata = new Metadata(new Date(System.currentTimeMillis()), Source.Timehop, "news", null,
            false, null, false, null);
      }
      media = new Media(type, holder.metadata, holder.analytics, url, caption, holder.actor,
          buttonAction);
    }

    return media;
  }

  /**
   * text and image URL stay null when absent; streak is decoded by Gson as Outro.Streak.
   */
  public static Outro readOutroComponent(Gson gson, JsonReader reader) throws IOException {
    String text = null;
    String imageUrl = null;
    Outro.Streak streak = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "text":
          text = reader.nextString();
          break;
        case "streak":
          streak = gson.fromJson(reader, Outro.Streak.class);
          break;
        case "image_url":
          imageUrl = reader.nextString();
          break;
        default:
          reader.skipValue();
      }
    }

    reader.endObject();
    return new Outro(text, imageUrl, streak);
  }

  public static Text readTextComponent(String type, Gson gson, JsonReader reader)
      throws IOException {
    ComponentHolder holder = new ComponentHolder();
    // text defaults to an empty string, so a post without a text key still builds with non-null
    // text.
    String text = "";

    reader.beginObject();

    while (reader.hasNext()) {
      String name = reader.nextName();
      if ("text".equals(name)) {
        text = reader.nextString();
      } else {
        tryReadComponentFields(holder, name, gson, reader);
      }
    }

    reader.endObject();
    return new Text(type, holder.metadata, holder.analytics, holder.actor, text);
  }

  public static Year readYearComponent(Gson gson, JsonReader reader, UserHolder userDataBridge)
      throws IOException {
    ComponentHolder holder = new ComponentHolder();
    String title = "";
    String subtitle = null;
    String colorPalette = null;
    long start = 0L;
    long end = 0L;
    ArrayList<Content> cards = null;

    reader.beginObject();

    while (reader.hasNext()) {
      String name = reader.nextName();

      switch (name) {
        // The banner is read inline, with title defaulting to an empty string and subtitle to
        // null. If a value has an unexpected type, the catch skips the banner's remaining values
        // and the finally closes it, so the year keeps whatever was read.
        case "banner":
          try {
            reader.beginObject();
            while (reader.hasNext()) {
              switch (reader.nextName()) {
                case "title":
                  title = reader.nextString();
                  break;
                case "subtitle":
                  subtitle = reader.nextString();
                  break;
                default:
                  reader.skipValue();
                  break;
              }
            }
          } catch (Exception ignored) {
            while (reader.hasNext()) {
              reader.skipValue();
            }
          } finally {
            reader.endObject();
          }
          break;
        case "cards":
          // Cards go through Gson as ArrayList<Component>, which reaches this factory's list
          // adapter, so nested cards follow the same dispatch and drop rules.
          cards = gson.fromJson(reader, COMPONENT_LIST_TOKEN.getType());
          break;
        case "color_palette":
          // Only the palette object's first entry is read and its key is ignored; for {"k": "v"}
          // colorPalette becomes "v".
          reader.beginObject();
          reader.nextName(); // Skip the key
          colorPalette = reader.nextString();
          reader.endObject();
          break;
        case "time_boundaries":
          // Same recovery as the banner block: a bad value stops reading the boundaries but not
          // the year.
          try {
            reader.beginObject();
            while (reader.hasNext()) {
              switch (reader.nextName()) {
                case "start":
                  // Boundaries are seconds scaled to milliseconds for Date, so 1500000000 becomes
                  // 1500000000000; an absent bound stays 0, the epoch.
                  start = reader.nextLong() * 1000;
                  break;
                case "end":
                  end = reader.nextLong() * 1000;
                  break;
                default:
                  reader.skipValue();
                  break;
              }
            }
          } catch (Exception ignored) {
            while (reader.hasNext()) {
              reader.skipValue();
            }
          } finally {
            reader.endObject();
          }
          break;
        default:
          tryReadComponentFields(holder, name, gson, reader);
          break;
      }
    }

    reader.endObject();
    // A year without cards still gets an empty, mutable list.
    if (cards == null) {
      cards = new ArrayList<>(0);
    }
    User user = userDataBridge.getUser();
    // The preference is a nullable Boolean; a null user or an unset preference yields false
    // instead of unboxing null.
    boolean reverseTimeline = (user != null && user.getPreferences().getReverseTimeline() != null) ?
        user.getPreferences().getReverseTimeline() : false;
    return YearKt.year(new Date(start), new Date(end), colorPalette,
        new Banner(title, subtitle), cards, reverseTimeline);
  }


  /**
   * Fields that are common on all Component objects
   */
  public static void tryReadComponentFields(ComponentHolder holder,
      String name, Gson gson, JsonReader reader) throws IOException {
    // A JSON null under any key, common or not, is consumed here and leaves the holder unchanged,
    // so callers can delegate every unknown key without checking for null.
    if (reader.peek() == JsonToken.NULL) {
      reader.skipValue();
      return;
    }

    // Only metadata, actor and analytics are kept; a repeated key overwrites the holder field, so
    // the last occurrence wins.
    switch (name) {
      case "metadata":
        reader.beginObject();
        long createdAt = 0;
        String source = null;
        String sourceId = null;
        String link = null;
        String mimeType = null;
        boolean showAvatar = false;
        boolean isReblog = false;
        OriginalSource originalSource = null;

        while (reader.hasNext()) {
          switch (reader.nextName()) {
            case "created_at":
              // Seconds scaled to milliseconds; without created_at the date stays at the epoch.
              createdAt = reader.nextLong() * 1000;
              break;
            case "source":
              source = reader.nextString();
              break;
            case "source_id":
              sourceId = reader.nextString();
              break;
            case "link":
              link = reader.nextString();
              break;
            case "show_avatar":
              showAvatar = reader.nextBoolean();
              break;
            case "mime_type":
              mimeType = reader.nextString();
              break;
            case "is_reblog":
              isReblog = reader.nextBoolean();
              break;
            case "original_source":
              originalSource = parseOriginalSource(reader);
              break;
            default:
              reader.skipValue();
              break;
          }
        }

        // Absent strings reach the constructor as null and absent flags as false; Source.from
        // receives null when no source key appeared.
        holder.metadata = new Metadata(new Date(createdAt), Source.from(source), sourceId, link,
            showAvatar, mimeType, isReblog, originalSource);

        reader.endObject();

        break;

      case "actor":
        holder.actor = readActor(gson, reader);
        break;

      case "analytics":
        holder.analytics = gson.fromJson(reader, Tracking.class);
        break;

      default:
        reader.skipValue();
    }
  }

  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
    // Type equality is exact, so only these three ArrayList tokens get the adapter; any other type
    // returns null and Gson consults its other factories.
    if (!type.getType().equals(COMPONENT_LIST_TOKEN.getType()) &&
        !type.getType().equals(PHOTO_LIST_TOKEN.getType()) &&
        !type.getType().equals(TEXT_LIST_TOKEN.getType())) {
      return null;
    }

    return new TypeAdapter<T>() {

      @Override public void write(JsonWriter out, T value) {

      }

      @Override public T read(JsonReader in) throws IOException {
        // Whatever list token was requested, the result is built as a Component list and cast
        // unchecked to T.
        ArrayList<Component> components = new ArrayList<>();

        in.beginArray();
        while (in.hasNext()) {
          // Captured before entering the element, e.g. "$[2]." for the third element of a
          // top-level array, so recovery can tell positions nested inside this element from the
          // element's own level.
          String elementPath = in.getPath() + ".";
          try {
            // The type name must be the first value and the data the second; neither key is
            // checked, so key order, not key name, decides which is which.
            in.beginObject();
            in.nextName(); // Skip the key of the type
            String type = in.nextString();
            in.nextName(); // Skip the key of the data

            Component component;

            // Each reader consumes exactly the data value, leaving the reader inside the element
            // object so the finally block can close it.
            switch (type) {
              case "album":
                component = readAlbumComponent(gson, in);
                break;

              case "feed":
                component = readFeedComponent(gson, in);
                break;

              case "intro":
                component = readIntroComponent(in);
                break;

              case "outro":
                component = readOutroComponent(gson, in);
                break;

              case "photo":
              case "video":
                component = readMediaComponent(type, gson, in);
                break;

              case "text_post":
                component = readTextComponent(type, gson, in);
                break;

              case "long_text":
                component = LongTextAdapterKt.readLongTextComponent(type, gson, in);
                break;

              case "year":
                component = readYearComponent(gson, in, userDataBridge);
                break;

              case "location_markers":
                component = readMapComponent(gson, in);
                break;

              default:
                // Type we don't know yet. Exhaust reader & discard
                component = null;
                while (in.hasNext()) {
                  in.skipValue();
                }
                break;
            }

            // Readers can return null, as the media reader does without a url; such elements are
            // left out of the list.
            if (component != null) {
              components.add(component);
            }
          } catch (Exception error) {
            Timber.w(error, "Error parsing json");

            // Drains and closes any nested values left open, then what is left of the failed
            // element, so the finally block can close it and the next array element still parses.
            skipToElement(in, elementPath);
          } finally {
            in.endObject();
          }
        }
        in.endArray();

        return (T) components;
      }
    };
  }

  /**
   * Skips remaining values and closes nested objects and arrays until the reader is back inside the
   * list element whose path starts with elementPath.
   */
  private static void skipToElement(JsonReader in, String elementPath) throws IOException {
    // Each round drains the current container and then checks the path: if nothing after
    // elementPath holds a further '.' or '[', the reader is at the element's own level and
    // returns; otherwise it closes the innermost array or object and repeats. For elementPath
    // "$[2]." and a failure at "$[2].data.metadata.created_at", it closes metadata and then data,
    // drains the element's remaining keys and returns.
    while (true) {
      while (in.hasNext()) {
        in.skipValue();
      }
      String path = in.getPath();
      if (!path.startsWith(elementPath) || (path.indexOf('.', elementPath.length()) < 0
          && path.indexOf('[', elementPath.length()) < 0)) {
        return;
      }
      if (in.peek() == JsonToken.END_ARRAY) {
        in.endArray();
      } else {
        in.endObject();
      }
    }
  }

  /**
   * Scratch state that tryReadComponentFields fills while one component reader walks its keys;
   * each reader makes its own holder, and fields never set stay null and reach constructors as
   * null.
   */
  public static class ComponentHolder {
    Metadata metadata;
    Actor actor;
    Tracking analytics;
  }
}
