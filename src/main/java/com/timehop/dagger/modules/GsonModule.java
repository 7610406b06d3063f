/*
 * Builds the Gson used for JSON. It registers custom adapters for Album, Content and DateTime and
 * an AutoValueTypeAdapterFactory. A hierarchy adapter makes Calendar and its subclasses use
 * CalendarTypeAdapter, and field naming is set to snake_case.
 */
package com.timehop.dagger.modules;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.timehop.data.api.AutoValueTypeAdapterFactory;
import com.timehop.data.model.v2.Album;
import com.timehop.data.model.v2.CalendarTypeAdapter;
import com.timehop.data.model.v2.AlbumTypeAdapter;
import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.ContentTypeAdapter;
import com.timehop.data.model.v2.DateTimeTypeAdapter;

import java.util.Calendar;

import org.joda.time.DateTime;

public class GsonModule {

  Gson provideGson() {
    // registerTypeAdapter matches only the exact class, while registerTypeHierarchyAdapter also
    // covers subclasses such as GregorianCalendar. LOWER_CASE_WITH_UNDERSCORES maps a field like
    // createdAt to the key created_at.
    GsonBuilder builder = new GsonBuilder()
      .registerTypeAdapter(Album.class, new AlbumTypeAdapter())
      .registerTypeAdapter(Content.class, new ContentTypeAdapter())
      .registerTypeAdapterFactory(new AutoValueTypeAdapterFactory())
      .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
      .registerTypeHierarchyAdapter(Calendar.class, new CalendarTypeAdapter())
      .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    return builder.create();
  }
}
