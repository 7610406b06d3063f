/*
 * Data-binding mapper whose getDataBinder overloads return null in each path that does not throw.
 * They throw only when a layout with a positive entry in requiredTagIds gets an untagged view.
 * Layout tags resolve through LayoutIds.layoutIds and binding ids through BrIdNames.brIdNames, and
 * no dependent mappers are reported. All lookup tables are public static collections shared by
 * every instance.
 */
package com.timehop.settings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for absent keys, so while this table stays empty no layout passes
   * the tag check.
   */
  public static final SparseIntArray requiredTagIds = new SparseIntArray(0);

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (requiredTagIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning here before views[0] is read keeps a null or empty array from throwing.
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked in the array form.
    if (requiredTagIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // An unknown tag such as "x" yields null here, and the ternary turns it into 0 rather than
    // unboxing null.
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  public static final class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);

  }

  @Override
  public final String convertBrIdToString(int id) {
    // Ids with no entry, such as 4 or 8, return null from SparseArray.get.
    return BrIdNames.brIdNames.get(id);
  }

  public static final class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<>(20);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "actionEnabled");
      brIdNames.put(2, "actionModel");
      brIdNames.put(3, "adapter");
      brIdNames.put(5, "closeOffset");
      brIdNames.put(6, "colorPalette");
      brIdNames.put(7, "component");
      brIdNames.put(9, "isVisible");
      brIdNames.put(10, "lightboxOffset");
      brIdNames.put(11, "listeners");
      brIdNames.put(12, "model");
      brIdNames.put(13, "openPaywall");
      brIdNames.put(14, "palette");
      brIdNames.put(15, "plusThemeColorProvider");
      brIdNames.put(16, "rv");
      brIdNames.put(17, "shareLayoutModel");
      brIdNames.put(18, "shareModel");
      brIdNames.put(19, "shareOffset");
      brIdNames.put(20, "state");
      brIdNames.put(21, "videoPlayer");
    }
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new empty list on each call, so callers get no other mappers and share no list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }
}
