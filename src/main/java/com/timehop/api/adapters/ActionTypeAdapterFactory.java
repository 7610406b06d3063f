/*
 * Gives Gson a read-only adapter for Action values, chosen by the JSON object's "type" field:
 * "webview" objects are decoded by Gson as Action.Button, "share" yields the shared Content.SHARE
 * value, and any other type yields null. Parse errors are logged and also yield null, and write
 * emits nothing.
 */
package com.timehop.api.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.timehop.component.Content;
import com.timehop.component.metadata.Action;

import timber.log.Timber;

public class ActionTypeAdapterFactory implements TypeAdapterFactory {
  /**
   * Compared by exact Type, so the Action.Button request made in read does not match here and goes
   * to Gson's other adapters instead of recursing into this factory.
   */
  protected static final TypeToken<Action> COMPONENT_TYPE = new TypeToken<Action>() {};

  @Override public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
    if (!type.getType().equals(COMPONENT_TYPE.getType())) {
      return null;
    }

    return new TypeAdapter<T>() {
      @Override public void write(JsonWriter out, T value) {
      }

      @SuppressWarnings("unchecked") @Override public T read(JsonReader in) {
        Action action = null;

        try {
          JsonObject jsonObject = Streams.parse(in).getAsJsonObject();
          // A missing type key makes get return null and getAsString throw, which the catch turns
          // into a null result.
          String type = jsonObject.get("type").getAsString();
          switch (type) {
            case "webview":
              action = gson.fromJson(jsonObject, Action.Button.class);
              break;
            case "share":
              action = Content.SHARE;
              break;
            default:
              action = null;
              break;
          }
        } catch (Exception error) {
          Timber.w(error, "Error parsing json");
        }

        return (T) action;
      }
    };
  }
}
