/*
 * Gson adapter for the abstract Album type that hands both directions to the context as the
 * concrete AutoParcel_Album class. Before reading, it makes sure the JSON object has a
 * user_contents array, because that class's constructor rejects null user contents.
 */
package com.timehop.data.model.v2;

import com.google.gson.JsonParseException;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AlbumTypeAdapter implements JsonDeserializer<Album>, JsonSerializer<Album> {

  @Override
  public Album deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // AutoParcel_Album rejects a null userContents, so a payload without a user_contents value
    // gets one under that key before it is read.
    if (json.isJsonObject() && (json.getAsJsonObject().get("user_contents") == null
        || json.getAsJsonObject().get("user_contents").isJsonNull())) {
      // This changes the caller's JSON tree in place. Input that is not a JSON object skips the
      // patch and goes straight to the context.
      json.getAsJsonObject().add("user_contents", new JsonArray());
    }
    return context.deserialize(json, AutoParcel_Album.class);
  }

  @Override
  public JsonElement serialize(Album src, Type typeOfSrc, JsonSerializationContext context) {
    // Asking for AutoParcel_Album rather than Album gives the context the concrete class whose
    // fields hold the values.
    return context.serialize(src, AutoParcel_Album.class);
  }
}
