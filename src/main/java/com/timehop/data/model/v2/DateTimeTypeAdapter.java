/*
 * Gson adapter that maps JSON numbers in epoch seconds to Joda DateTime and back, with JSON null
 * mapping to a null DateTime in both directions.
 */
package com.timehop.data.model.v2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;

public class DateTimeTypeAdapter extends TypeAdapter<DateTime> {
  @Override
  public DateTime read(JsonReader in) throws IOException {
    final DateTime result;
    if (in.peek() == JsonToken.NULL) {
      result = null;
      in.nextNull();
    } else {
      long resultLong = in.nextLong();
      result = new DateTime(resultLong * 1000); // server uses seconds not milliseconds.
    }
    
    return result;
  }

  @Override public void write(JsonWriter out, DateTime value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      // Integer division drops sub-second precision: 1999 ms is written as 1.
      out.value(value.getMillis() / 1000);
    }
  }
}
