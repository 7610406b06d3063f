/*
 * Gson factory that handles any type annotated with AutoGson by returning the adapter for the
 * class named in the annotation; returning null for other types lets Gson try its next factory.
 */
package com.timehop.data.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.timehop.data.model.AutoGson;

public class AutoValueTypeAdapterFactory implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    AutoGson autoGson = rawType.getAnnotation(AutoGson.class);
    if (autoGson == null) {
      return null;
    }

    Class<?> autoValueClass = autoGson.value();
    return (TypeAdapter<T>) gson.getAdapter(autoValueClass);
  }
}
