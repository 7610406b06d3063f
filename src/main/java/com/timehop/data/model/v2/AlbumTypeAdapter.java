package com.timehop.data.model.v2;

import com.google.gson.JsonParseException;
import com.google.gson.g;
import com.google.gson.h;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.n;
import com.google.gson.o;

import java.lang.reflect.Type;

public class AlbumTypeAdapter implements i<Album>, o<Album> {

  @Override
  public Album deserialize(j json, Type typeOfT, h context) throws JsonParseException {
    // AutoParcel_Album rejects a null userContents, so a payload without user_contents gets a
    // value under that key before it is read.
    if (json.h() && json.k().b("user_contents") == null) {
      json.k().a("user_contents", new g());
    }
    return context.a(json, AutoParcel_Album.class);
  }

  @Override
  public j serialize(Album src, Type typeOfSrc, n context) {
    return context.a(src, AutoParcel_Album.class);
  }
}
