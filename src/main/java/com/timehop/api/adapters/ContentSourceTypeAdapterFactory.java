/*
 * Lets Gson hand over the reading of single ContentSourceAccount values and of
 * ArrayList<ContentSourceAccount> lists, while writing still goes through Gson's delegate adapter.
 * Both readers call parseContentSource, which walks one object key by key, skips null values and
 * unknown keys, and passes a nested account object to parseAccount. When an IOException occurs,
 * each parser logs it through a_2.d, skips the rest of its object and returns null. The list
 * reader therefore drops bad entries instead of failing.
 */
package com.timehop.api.adapters;

import b.f.g_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.timehop.content.Account;
import com.timehop.content.ContentSource;
import com.timehop.content.ContentSourceAccount;

import k.a.a_2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Parses content sources and their accounts by hand, flattening each entry into a
 * ContentSourceAccount.
 */
public class ContentSourceTypeAdapterFactory implements TypeAdapterFactory {

  /**
   * Compared by full generic type, so only a request for ArrayList<ContentSourceAccount> matches,
   * not other list types.
   */
  public static final TypeToken<ArrayList<ContentSourceAccount>> CONTENT_SOURCE_TYPE_TOKEN = new TypeToken<ArrayList<ContentSourceAccount>>() {};

  @Override public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
    // Fetched before the type checks so both custom adapters can use Gson's normal writer;
    // getDelegateAdapter skips this factory, which avoids recursion.
    final TypeAdapter delegate = gson.getDelegateAdapter(this, type);

    // Matched by raw class, unlike the list branch, which needs the exact generic type.
    if (type.getRawType().equals(ContentSourceAccount.class)) {
      return new TypeAdapter<T>() {
        @SuppressWarnings("unchecked")
        @Override public T read(JsonReader in) throws IOException {
          // Can be null when the entry fails to parse.
          return (T) parseContentSource(in);
        }

        @Override public void write(JsonWriter out, T value) throws IOException {
          delegate.write(out, value);
        }
      };
    } else if (type.getType().equals(CONTENT_SOURCE_TYPE_TOKEN.getType())) {
      return new TypeAdapter<T>() {
        @Override @SuppressWarnings("unchecked")
        public T read(JsonReader in) throws IOException {
          ArrayList<ContentSourceAccount> list = new ArrayList<>();
          in.beginArray();
          while (in.hasNext()) {
            ContentSourceAccount entry = parseContentSource(in);
            // Failed entries come back null and are left out, so an array of three entries with
            // one bad entry gives a list of two.
            if (entry != null) {
              list.add(entry);
            }
          }
          in.endArray();
          return (T) list;
        }

        @Override public void write(JsonWriter out, T value) throws IOException {
          delegate.write(out, value);
        }
      };
    } else {
      // Returning null lets Gson try other factories for every other type.
      return null;
    }
  }


  /**
   * Reads one source object; a name is required, and the result of the account key depends on key
   * order.
   */
  public static ContentSourceAccount parseContentSource(JsonReader in) throws IOException {
    String contentName = null;
    String contentDisplayName = null;
    String connectUrl = null;
    // position defaults to 0 and connected to false when a key is absent or null.
    int position = 0;
    Account account = null;
    boolean connected = false;
    try {
      in.beginObject();
      while (in.hasNext()) {
        String key = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.skipValue();
        } else {
          switch (key) {
            case "name":
              contentName = in.nextString();
              break;
            case "display_name":
              contentDisplayName = in.nextString();
              break;
            case "account":
              // If account comes before name in the JSON, contentName is still null here; an
              // account with no name of its own then fails and stays null.
              account = parseAccount(contentName, in);
              break;
            case "connect_url":
              connectUrl = in.nextString();
              break;
            case "connected":
              connected = in.nextBoolean();
              break;
            case "position":
              position = in.nextInt();
              break;
            default:
              in.skipValue();
              break;
          }
        }
      }
      // Caught below, so a source with no name is logged and yields null.
      if (contentName == null) {
        throw new IOException("name cannot be null");
      }
      if (account == null && connected) {
        // A connected source without account data gets an empty account
        account = new Account(contentName, "", "", false, new g_2<>(0));
      }
      return new ContentSourceAccount(
          new ContentSource(contentName, contentDisplayName, connectUrl, position),
          account);
    } catch (IOException e) {
      a_2.d(e);
      // Skipping the remaining values lets the finally block's endObject close this object, which
      // keeps the reader aligned for the next array entry.
      while (in.hasNext()) {
        in.skipValue();
      }
    } finally {
      in.endObject();
    }
    return null;
  }

  /**
   * Reads an account object. The name defaults to the source name and the user id and username
   * default to empty. Selected extra fields are kept in the meta map.
   */
  public static Account parseAccount(String contentName, JsonReader reader) throws IOException {
    String name = contentName;
    String userId = "";
    String username = "";
    boolean unauthorized = false;
    g_2<String, String> meta = new g_2<>();
    try {
      reader.beginObject();
      while (reader.hasNext()) {
        String key = reader.nextName();
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          switch (key) {
            case "name":
              name = reader.nextString();
              break;
            case "username":
              username = reader.nextString();
              break;
            case "user_id":
              userId = reader.nextString();
              break;
            case "unauthorized":
              unauthorized = reader.nextBoolean();
              break;
            case "at_replies_enabled":
              // Boolean flags are stored as the strings "true" or "false" because meta holds only
              // strings.
              meta.put("at_replies_enabled", String.valueOf(reader.nextBoolean()));
              break;
            case "archive_state":
              meta.put("archive_state", reader.nextString());
              break;
            case "google_photos_enabled":
              meta.put("google_photos_enabled", String.valueOf(reader.nextBoolean()));
              break;
            case "google_chats_enabled":
              meta.put("google_chats_enabled", String.valueOf(reader.nextBoolean()));
              break;
            case "twitter_archive_instructions":
              meta.put("twitter_archive_instructions", reader.nextString());
              break;
            default:
              reader.skipValue();
              break;
          }
        }
      }
      // Null only when the caller passed a null source name and the object has no name of its own.
      if (name == null) {
        throw new IOException("name cannot be null");
      }
      return new Account(name, userId, username, unauthorized, meta);
    } catch (IOException e) {
      a_2.d(e);
      while (reader.hasNext()) {
        reader.skipValue();
      }
    } finally {
      reader.endObject();
    }
    return null;
  }
}
