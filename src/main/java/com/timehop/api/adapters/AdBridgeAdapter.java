/*
 * Converts a JSON object's "ads" array into a list of AdUnit objects for Gson. Gson calls create,
 * and for the ArrayList<AdUnit> type, read parses each array element into a JsonObject and hands
 * it to createAdUnit. That method builds the unit's banner, palette, action, tracking URLs, hold
 * config and optional bid request. It builds any nested fallback unit by calling itself, passing
 * the current banner and palette down so that empty fields in the fallback inherit them. An entry
 * that throws while parsing is logged and dropped, so the rest of the list still loads.
 */
package com.timehop.api.adapters;

import android.graphics.Color;

import androidx.collection.SparseArrayCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.timehop.advertising.AdvertisingUtil;
import com.timehop.component.AdUnit;
import com.timehop.component.Banner;
import com.timehop.component.Content;
import com.timehop.component.metadata.Action;
import com.timehop.component.metadata.ColorPalette;
import com.timehop.component.metadata.Tracking;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import com.adsbynimbus.openrtb.request.BidRequest;

public class AdBridgeAdapter implements TypeAdapterFactory {

  protected static final String ADS_KEY = "ads";
  protected static final String TYPE_KEY = "type";

  /**
   * create compares against this exact generic type, so any other type, even List<AdUnit>, gets
   * null and Gson tries its other factories.
   */
  protected static final TypeToken<ArrayList<AdUnit>> AD_UNIT_TYPE = new TypeToken<ArrayList<AdUnit>>() {};
  protected static final TypeToken<ArrayList<String>> STRING_LIST_TYPE = new TypeToken<ArrayList<String>>() {};

  public static String getTakeoverType() {
    return "takeover";
  }

  /**
   * Returns null when the object is null, has no type, or has an unknown type. For the two button
   * types, the URL and text fields are required, and the colors default to black background and
   * white text when the keys are absent.
   */
  public static Action createAction(JsonObject actionObject) {
    if (actionObject == null || !actionObject.has(TYPE_KEY)) {
      return null;
    }
    String type = actionObject.get(TYPE_KEY).getAsString();
    switch (type) {
      case "deeplink":
        return new Action.Button(
            "deeplink", actionObject.get("deeplink_url").getAsString(),
            actionObject.get("text").getAsString(),
            actionObject.get("button_background_color") != null ? Color.parseColor(
                actionObject.get("button_background_color").getAsString()) : Color.BLACK,
            actionObject.get("button_text_color") != null ? Color.parseColor(actionObject.get("button_text_color").getAsString())
                : Color.WHITE);

      case "webview":
        return new Action.Button(
            "webview", actionObject.get("webview_url").getAsString(),
            actionObject.get("text").getAsString(),
            actionObject.get("button_background_color") != null ? Color.parseColor(
                actionObject.get("button_background_color").getAsString()) : Color.BLACK,
            actionObject.get("button_text_color") != null ? Color.parseColor(actionObject.get("button_text_color").getAsString())
                : Color.WHITE);

      case "takeover":
        return new TakeoverAction();

      case "share":
        return Content.SHARE;

      default:
        return null;
    }
  }

  /**
   * Gson returns null for an absent key, so lists missing from the JSON are left out of the sparse
   * array rather than stored as null. mixpanel_label must be present.
   */
  public static Tracking createAnalytics(Gson gson, JsonObject adJson, JsonObject actionJson) {
    ArrayList<String> impressions = gson.fromJson(adJson.get("impression_tracker_urls"),
        STRING_LIST_TYPE.getType());
    ArrayList<String> durations = gson.fromJson(adJson.get("duration_tracker_urls"),
        STRING_LIST_TYPE.getType());
    ArrayList<String> actionUrls = actionJson != null ? gson.fromJson(actionJson.get("tracker_urls"), STRING_LIST_TYPE.getType()) : null;
    SparseArrayCompat<List<String>> trackerUrls = new SparseArrayCompat<>(3);
    if (impressions != null) {
      trackerUrls.put(2, impressions);
    }
    if (durations != null) {
      trackerUrls.put(13, durations);
    }
    if (actionUrls != null) {
      trackerUrls.put(3, actionUrls);
    }
    return new Tracking(adJson.get("mixpanel_label").getAsString(), trackerUrls);
  }

  @Override @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
    if (!type.getType().equals(AD_UNIT_TYPE.getType())) {
      return null;
    }

    return (TypeAdapter<T>) new TypeAdapter<T>() {
      @Override
      public void write(JsonWriter out, T value) {
        // Writing ad units back to JSON is not supported.
      }

      @Override
      public T read(JsonReader in) throws IOException {
        ArrayList<AdUnit> ads = new ArrayList<>();
        // The payload must be a JSON object, and the ads key may sit among any other keys in any
        // order.
        in.beginObject();
        // Every name in the object is checked for the ad list. Other values are skipped.
        while (in.hasNext()) {
        String name = in.nextName();
        if (ADS_KEY.equals(name)) {
          in.beginArray();
          while (in.hasNext()) {
            // Streams.parse consumes the whole element before createAdUnit runs, so an exception
            // from createAdUnit still leaves the reader at the next element.
            try {
              JsonObject object = Streams.parse(in).getAsJsonObject();
              AdUnit ad = createAdUnit(gson, object, null, null);
              ads.add(ad);
            } catch (Exception e) {
              Logger.INSTANCE.w(e, "Error parsing json");
            }
          }
          in.endArray();
        } else {
          in.skipValue();
        }
        }
        in.endObject();
        // This cast holds because create returns this adapter only when T is ArrayList<AdUnit>.
        return (T) ads;
      }
    };
  }

  public com.timehop.component.AdUnit createAdUnit(Gson gson, JsonObject adObject, Banner parentBanner, ColorPalette parentPalette) {
    // The id stays empty when the key is absent or cannot be read as a string.
    String id = "";
    try {
      id = adObject.get("id").getAsString();
    } catch (Exception ignore){}
    String type = adObject.get("type").getAsString();
    BidRequest request = null;
    float offset = 0;
    switch (type) {
      // The format's w and h are copied into the request body's device object before the body is
      // turned into a BidRequest, which changes adObject's nested JSON in place.
      case "nimbus_ad":
        offset = adObject.get("content_offset").getAsFloat();
        JsonObject insetObject = adObject.get("request_body").getAsJsonObject();
        JsonObject formatObject = insetObject.get("format").getAsJsonObject();
        JsonObject deviceObject = insetObject.getAsJsonObject("device");
        deviceObject.add("w", formatObject.get("w"));
        deviceObject.add("h", formatObject.get("h"));
        insetObject.add("device", deviceObject);
        request = AdvertisingUtil.deserialize(insetObject.toString());
        break;
      // Sponsored units take their offset from position instead of content_offset.
      case "sponsored_image":
      case "sponsored_video":
        offset = adObject.get("position").getAsFloat();
        break;
      default:
        offset = adObject.get("content_offset").getAsFloat();
        break;
    }
    String text = adObject.get("banner_text").getAsString();
    String subtext = adObject.has("banner_subtext") ?
        adObject.get("banner_subtext").getAsString() : null;
    // An empty banner_text reuses the parent banner only when a parent exists. Top-level calls
    // pass null, so with text "" they build new Banner("", subtext).
    Banner banner = text.isEmpty() && parentBanner != null ? parentBanner : new Banner(text, subtext);
    String colorString = adObject.get("banner_color").getAsString();
    // Likewise, an empty banner_color uses the parent palette. With no parent,
    // Color.parseColor("") throws, and read logs the error and drops that ad.
    ColorPalette palette = parentPalette != null && colorString.isEmpty() ? parentPalette
        : new ColorPalette.Custom(Color.parseColor(colorString), 0, null);
    AdUnit fallback = null;
    // The fallback gets this unit's resolved banner and palette as its parents, so a fallback with
    // empty banner_text and banner_color shows the same banner and colors.
    if (adObject.has("fallback_ad")) {
      fallback = createAdUnit(gson, adObject.getAsJsonObject("fallback_ad"), banner, palette);
    }
    Action action = null;
    JsonObject actionJson = null;
    if (adObject.has("action")) {
      actionJson = adObject.getAsJsonObject("action");
      action = createAction(actionJson);
    }
    AdUnit.HoldConfig holdConfig = null;
    if (adObject.has("hold_config")) {
      // hold_config is read with the Gson instance passed into create, so any adapters registered
      // on it apply.
      holdConfig = gson.fromJson(adObject.get("hold_config"), AdUnit.HoldConfig.class);
    }
    String platform = adObject.has("platform") ? adObject.get("platform").getAsString() : null;
    // asset_url and identifier are required. A missing one throws, and the ad is dropped by read.
    return new com.timehop.component.AdUnit(id, type, platform, createAnalytics(gson, adObject, actionJson),
        adObject.get("asset_url").getAsString(), request, palette, banner, action, offset,
        adObject.get("identifier").getAsString(), fallback, holdConfig);
  }
}
