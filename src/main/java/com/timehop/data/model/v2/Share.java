/*
 * Value type describing how content is shared: a URL, a type string that is compared with the
 * constants here, a map from source name to Prefill, and a list of share types. getPrefill picks
 * the text for a given source and falls back to the "default" entry.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

import java.util.HashMap;
import java.util.List;

@AutoGson(AutoParcel_Share.class)
public abstract class Share implements Parcelable {

  public static final String URL = "url";
  public static final String COLLAGE = "collage";
  public static final String IMAGE = "image";
  public static final String EDITABLE = "editable";
  public static final String INTENT = "native";
  public static final String SHARE_SCREEN = "share_screen";

  Share() {
  }

  public abstract String url();
  public abstract String type();
  public abstract HashMap<String, Prefill> prefill();
  public abstract List<String> shareTypes();

  /**
   * Returns null when there is no map, and a null source means the default entry. Example: for
   * source twitter with only a "default" key, the containsKey check fails and the default Prefill
   * is returned.
   */
  public Prefill getPrefill(AndroidSource androidSource) {
    HashMap<String, Prefill> prefill = prefill();

    Prefill p  = null;

    if (prefill != null) {
      if (androidSource == null) {
        p = getPrefill();
      } else if (prefill.containsKey(androidSource.name())) {
        p = prefill.get(androidSource.name());
      } else {
        p = prefill.get("default");
      }
    }

    return p;
  }

  /**
   * Returns null when the map is null or has no "default" key.
   */
  public Prefill getPrefill() {
    HashMap<String, Prefill> prefill = prefill();
    return prefill != null ? prefill.get("default") : null;
  }

  public static Builder builder() {
    return new AutoParcel_Share.Builder();
  }

  public interface Builder {
    Builder url(String url);
    Builder type(String type);
    Builder prefill(HashMap<String, Prefill> prefill);

    Builder shareTypes(List<String> types);
    Share build();
  }
}
