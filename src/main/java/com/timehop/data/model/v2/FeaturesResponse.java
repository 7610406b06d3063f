/*
 * Abstract response holding two string-to-Boolean maps, one named android and one tracking. It is
 * built through builder() and mapped to JSON through the generated class, and it is not
 * Parcelable.
 */
package com.timehop.data.model.v2;

import com.timehop.data.model.AutoGson;

import java.util.HashMap;

@AutoGson(AutoParcel_FeaturesResponse.class)
public abstract class FeaturesResponse {

  /**
   * The package-private constructor keeps subclasses inside this package.
   */
  FeaturesResponse() { }

  public static Builder builder() {
    return new AutoParcel_FeaturesResponse.Builder();
  }

  public abstract HashMap<String, Boolean> android();

  public abstract HashMap<String, Boolean>  tracking();

  public interface Builder {
    Builder android(HashMap<String, Boolean> map);
    Builder tracking(HashMap<String, Boolean> map);
    FeaturesResponse build();
  }
}
