/*
 * Gson adapter for ContentSource. It decodes with a plain Gson, then re-reads the "account" object
 * of twitter sources as a TwitterAccount so its extra fields survive. Other sources keep the base
 * account type. An IllegalArgumentException during decoding is logged and the method returns null.
 */
package com.timehop.data.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import timber.log.Timber;

public class ContentSourceAccountAdapter implements JsonSerializer<ContentSource>, JsonDeserializer<ContentSource> {
  /**
   * A separate Gson without this adapter is used because deserializing a ContentSource through the
   * context would call this adapter again and recurse.
   */
  private static final Gson gson = new Gson();

  @Override
  public ContentSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    ContentSource contentSource;
    try {
      contentSource = gson.fromJson(json, typeOfT);
      if (contentSource.getAndroidSource() == AndroidSource.twitter) {
        // Only the account is decoded through the context, so any adapters registered for
        // TwitterAccount still apply.
        contentSource.account =
            context.deserialize(json.getAsJsonObject().get("account"), TwitterAccount.class);
      }
    } catch (IllegalArgumentException e) {
      Timber.e(e, "Unable to deserialize content source account");
      contentSource = null;
    }
    return contentSource;
  }

  @Override
  public JsonElement serialize(ContentSource src, Type typeOfSrc, JsonSerializationContext context) {
    return gson.toJsonTree(src);
  }
}
