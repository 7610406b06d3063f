/*
 * Gson adapter for Content that fills two required fields when the JSON omits them, then delegates
 * to the generated AutoParcel_Content mapping in both directions.
 */
package com.timehop.data.model.v2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ContentTypeAdapter implements JsonDeserializer<Content>, JsonSerializer<Content> {

  @Override
  public Content deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context)
      throws JsonParseException {

    JsonObject jsonObject;
    // Input that is not an object, such as null, goes straight to the delegate unchanged.
    if (jsonElement.isJsonObject()) {
      jsonObject = jsonElement.getAsJsonObject();
      // Mutates the incoming tree in place: a missing content_at becomes 0 and a missing id
      // becomes an empty string, so the required fields get values.
      if (jsonObject.get("content_at") == null) {
        jsonObject.add("content_at", new JsonPrimitive(0));
      }
      if (jsonObject.get("id") == null) {
        jsonObject.add("id", new JsonPrimitive(""));
      }
    }

    // Naming the concrete class keeps Gson from routing back into this adapter, which would
    // recurse without end.
    return context.deserialize(jsonElement, AutoParcel_Content.class);

  }

  @Override
  public JsonElement serialize(Content content, Type type, JsonSerializationContext context) {
    // Serialization is delegated to the generated class for the same reason.
    return context.serialize(content, AutoParcel_Content.class);
  }
}
