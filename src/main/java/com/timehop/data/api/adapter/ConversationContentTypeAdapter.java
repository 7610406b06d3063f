/*
 * Lets Gson read and write conversation content whose concrete class varies. deserialize picks the
 * subclass from the JSON's type field, and serialize hands the object back to Gson.
 */
package com.timehop.data.api.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.timehop.data.model.conversation.ConversationType;
import com.timehop.data.model.conversation.type.BaseConversationContent;

import java.lang.reflect.Type;

import timber.log.Timber;

@SuppressWarnings("unchecked")
public class ConversationContentTypeAdapter
    implements JsonDeserializer<BaseConversationContent>, JsonSerializer<BaseConversationContent> {
  public static final String TYPE = "type";

  @Override
  public BaseConversationContent deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) throws JsonParseException {
    BaseConversationContent conversation;
    String type = null;
    try {
      JsonObject jsonObject = json.getAsJsonObject();
      type = jsonObject.get(TYPE).getAsString();
      // The type string must match a ConversationType constant name exactly, because valueOf
      // throws IllegalArgumentException for anything else. The catch below turns that into a
      // logged error and a null result, so a type the enum lacks yields null rather than failing
      // the whole parse.
      ConversationType outType = ConversationType.valueOf(type);
      conversation = context.deserialize(json, outType.getDerivedClass());
    } catch (IllegalArgumentException e) {
      Timber.e(e, "Unable to deserialize conversation of type: " + type
          + ", was a new content type added?");
      conversation = null;
    }

    return conversation;
  }

  @Override
  public JsonElement serialize(BaseConversationContent src, Type typeOfSrc,
      JsonSerializationContext context) {
    return context.serialize(src);
  }
}
