/*
 * Maps data-binding layout tags, layout ids and binding-variable ids for a module whose layout
 * table is empty and whose binder lookups return no binding. Tag lookups go through
 * LayoutMapper.LAYOUT_IDS, and variable-id lookups go through BINDING_NAMES. Both tables and
 * tagRequiredLayouts are static, so every instance shares them. Both getDataBinder overloads only
 * enforce the required-tag rule and then return null.
 */
package com.timehop.customercenter;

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
   * Maps a layout id to a positive value when its root view must carry a tag; SparseIntArray.get
   * returns 0 for an absent id, so an empty table requires no tag.
   */
  public static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

  /**
   * Returns a new empty list on each call, so no other mappers are reported as dependencies.
   */
  @Override public final List<DataBinderMapper> collectDependencies() {
    final List<DataBinderMapper> result = new ArrayList<>(0);
    return result;
  }

  @Override public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view,
      int layoutId) {
    // a layout that requires a tag must have one on its root view
    if (tagRequiredLayouts.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // a layout that requires a tag must have one on its first view
    if (tagRequiredLayouts.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutMapper.LAYOUT_IDS.get(tag);
    // An unknown tag maps to 0, the same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override public final String convertBrIdToString(int localId) {
    // An id with no entry, such as 4 or 8, yields null from SparseArray.get.
    String tmpVal = BINDING_NAMES.BINDING_NAMES.get(localId);
    return tmpVal == null ? null : tmpVal;
  }

  public static final class BINDING_NAMES {

    /**
     * The initial capacity of 20 matches the 20 entries put below, whose keys run from 0 to 21
     * with gaps.
     */
    public static final SparseArray<String> BINDING_NAMES = new SparseArray<>(20);

    static {
      BINDING_NAMES.put(0, "_all");
      BINDING_NAMES.put(1, "actionEnabled");
      BINDING_NAMES.put(2, "actionModel");
      BINDING_NAMES.put(3, "adapter");
      BINDING_NAMES.put(5, "closeOffset");
      BINDING_NAMES.put(6, "colorPalette");
      BINDING_NAMES.put(7, "component");
      BINDING_NAMES.put(9, "isVisible");
      BINDING_NAMES.put(10, "lightboxOffset");
      BINDING_NAMES.put(11, "listeners");
      BINDING_NAMES.put(12, "model");
      BINDING_NAMES.put(13, "openPaywall");
      BINDING_NAMES.put(14, "palette");
      BINDING_NAMES.put(15, "plusThemeColorProvider");
      BINDING_NAMES.put(16, "rv");
      BINDING_NAMES.put(17, "shareLayoutModel");
      BINDING_NAMES.put(18, "shareModel");
      BINDING_NAMES.put(19, "shareOffset");
      BINDING_NAMES.put(20, "state");
      BINDING_NAMES.put(21, "videoPlayer");
    }
  }

  public static final class LayoutMapper {

    /**
     * Holds no entries as created, so lookups fall back to 0.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(0);
  }
}
