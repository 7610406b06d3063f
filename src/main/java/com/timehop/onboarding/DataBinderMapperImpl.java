/*
 * Maps data-binding IDs to names and layout tags to layout IDs, using one filled table and two
 * that start empty. BindingNames is filled once in a static block. bindingFlags and LayoutIds have
 * nothing added by the code shown, so lookups in them fall back to 0. The two getDataBinder
 * overloads differ only in how they reach the tag check, and each returns null whether or not the
 * check passes.
 */
package com.timehop.onboarding;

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

  public static final class BindingNames {
    /**
     * The capacity of 20 matches the twenty keys put below, since 4 and 8 are skipped in the 0–21
     * range.
     */
    public static final SparseArray<String> names = new SparseArray<>(20);

    static {
      names.put(0, "_all");
      names.put(1, "actionEnabled");
      names.put(2, "actionModel");
      names.put(3, "adapter");
      names.put(5, "closeOffset");
      names.put(6, "colorPalette");
      names.put(7, "component");
      names.put(9, "isVisible");
      names.put(10, "lightboxOffset");
      names.put(11, "listeners");
      names.put(12, "model");
      names.put(13, "openPaywall");
      names.put(14, "palette");
      names.put(15, "plusThemeColorProvider");
      names.put(16, "rv");
      names.put(17, "shareLayoutModel");
      names.put(18, "shareModel");
      names.put(19, "shareOffset");
      names.put(20, "state");
      names.put(21, "videoPlayer");
    }
  }

  /**
   * It starts with capacity 0. Reads of missing IDs return 0, so the tag checks below stay skipped
   * until entries are added.
   */
  public static final SparseIntArray bindingFlags = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int resId) {
    // This throws only for a flagged layout whose view has a null tag. Otherwise control reaches
    // the null return.
    if (bindingFlags.get(resId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View views[], int resId) {
    // This checks for a null array, an empty array and an unflagged layout before views[0] is
    // read. Only the first view's tag is examined.
    if (views == null || views.length == 0 || bindingFlags.get(resId) <= 0) {
      return null;
    }
    if (views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0, the same value used for an unregistered tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Missing IDs such as 4 or 8 come back as null, not as an empty string.
    String tmpVal = BindingNames.names.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a fresh empty list, so this mapper adds no further mappers to consult.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  public static final class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
