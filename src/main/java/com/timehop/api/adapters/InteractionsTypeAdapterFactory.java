/*
 * Reads Interactions from an object holding likes and comments sub-objects, taking the first value
 * of each sub-object as the count. For example, {"likes":{"count":5},"comments":{"count":2}} gives
 * likes 5 and comments 2. Missing, null or unreadable parts leave their count at 0, and errors are
 * logged through a_2.d and skipped so a result is still returned.
 */
package com.timehop.api.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.timehop.component.metadata.Interactions;

import k.a.a_2;

import java.io.IOException;

public class InteractionsTypeAdapterFactory implements TypeAdapterFactory {


  public static final String LIKES = "likes";
  public static final String COMMENTS = "comments";

  @Override
  public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // Other types return null and are left to other Gson factories.
    if (rawType != Interactions.class) {
      return null;
    }

    // Raw cast, because the adapter is typed to Interactions while create must return
    // TypeAdapter<T>.
    return (TypeAdapter) new TypeAdapter<Interactions>() {
      @Override
      public Interactions read(JsonReader in) throws IOException {
        int likes = 0, comments = 0;
        in.beginObject();
        try {
          while (in.hasNext()) {
            // Records whether a sub-object was entered, so the error path knows it must close that
            // sub-object.
            boolean nested = false;
            try {
              String name = in.nextName();
              if (in.peek() == JsonToken.NULL) {
                in.skipValue();
              } else {
                switch (name) {
                  case LIKES:
                    in.beginObject();
                    nested = true;
                    // The first field's name is ignored; only its value is read, as an int.
                    in.nextName();
                    likes = in.nextInt();
                    while (in.hasNext()) {
                      in.skipValue();
                    }
                    in.endObject();
                    break;
                  case COMMENTS:
                    in.beginObject();
                    nested = true;
                    in.nextName();
                    comments = in.nextInt();
                    while (in.hasNext()) {
                      in.skipValue();
                    }
                    in.endObject();
                    break;
                  default:
                    in.skipValue();
                    break;
                }
              }
            } catch (Exception e) {
              a_2.d(e);
              // skip the rest of the object after a parse error
              while (in.hasNext()) {
                in.skipValue();
              }
              // After the sub-object is closed, the outer object's remaining fields are skipped
              // too, so one bad sub-object ends the loop with the counts read so far.
              if (nested) {
                in.endObject();
                while (in.hasNext()) {
                  in.skipValue();
                }
              }
            }
          }
        } catch (Exception e) {
          a_2.d(e);
          // skip the rest of the object after a parse error
          while (in.hasNext()) {
            in.skipValue();
          }
        } finally {
          // Closes the outer object on both the success path and the error path.
          in.endObject();
        }
        return new Interactions(likes, comments);
      }

      @Override
      public void write(JsonWriter out, Interactions value) throws IOException {
      }
    };
  }

}
