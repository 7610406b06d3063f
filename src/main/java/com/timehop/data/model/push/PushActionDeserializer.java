/*
 * Turns a push payload holding type and value keys into a concrete PushAction. The type is read as
 * an ActionType, whose entry names the class that Gson then builds from the value. A payload that
 * is not an object, lacks either key or has an unrecognised type yields an UnknownAction rather
 * than an exception.
 */
package com.timehop.data.model.push;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PushActionDeserializer implements JsonDeserializer<PushAction> {

    @Override
    public PushAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return parseAction(json, typeOfT, context);
    }

    public PushAction parseAction(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        if (!jsonElement.isJsonObject()) {
            return new UnknownAction();
        }

        final JsonObject jsonObject = jsonElement.getAsJsonObject();

        if (!jsonObject.has("type") || !jsonObject.has("value")) {
            return new UnknownAction();
        }

        final JsonElement typeElement = jsonObject.get("type");
        final ActionType actionType = context.deserialize(typeElement, ActionType.class);
        // Gson reads an enum name it does not know as null, so action types with no matching entry
        // land here.
        if (actionType == null) {
            return new UnknownAction();
        }

        return context.deserialize(jsonObject.get("value"),
                actionType.getActionClass());
    }
}
