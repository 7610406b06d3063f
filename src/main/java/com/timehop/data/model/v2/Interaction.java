/*
 * Abstract parcelable interaction summary holding a count and a list of InteractionItem entries.
 * The count is stored on its own, not derived from the list size.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

import java.util.List;

@AutoGson(AutoParcel_Interaction.class)
public abstract class Interaction implements Parcelable {

  public static Builder builder() {
    return new AutoParcel_Interaction.Builder();
  }

  public abstract int count();

  public abstract List<InteractionItem> items();

  public interface Builder {
    Builder count(int val);
    Builder items(List<InteractionItem> val);
    Interaction build();
  }
}
