/*
 * Gson adapter that maps a JSON number of seconds since the epoch to a Calendar and back, passing
 * JSON null through as a null Calendar.
 */
package com.timehop.data.model.v2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarTypeAdapter extends TypeAdapter<Calendar> {

  @Override
  public Calendar read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    // Seconds are scaled to milliseconds, for example 1500 becomes 1500000; a value too large for
    // a long overflows.
    final long value = reader.nextLong();
    // The calendar uses the default time zone and locale.
    final Calendar cal = GregorianCalendar.getInstance();
    cal.setTimeInMillis(value * 1000);
    return cal;
  }

  @Override
  public void write(JsonWriter writer, Calendar value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // Integer division drops the milliseconds, so 1500999 ms is written as 1500.
    writer.value(value.getTimeInMillis() / 1000);
  }

}
