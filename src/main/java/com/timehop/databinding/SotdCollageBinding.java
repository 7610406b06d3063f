/*
 * Wires up the sotd_collage layout: an edit button, a collage view, a frame and a subtitle field
 * inside a root linear layout, with no bound variables. The static id table lets mapBindings find
 * the three views that carry ids but no binding expressions. The only binding work is tinting the
 * edit button with the hop_titanium colour. That tint runs whenever invalidateAll has set bit 0x1:
 * on the first pass after construction and after every later invalidateAll.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.timehop.ui.databinding.DataBindingAdapters;

public class SotdCollageBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps view ids to slots in the bindings array: collage to 2, frame to 3 and the subtitle
     * field to 4. Slots 0 and 1 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.collage, 2);
        sViewsWithIds.put(R.id.frame, 3);
        sViewsWithIds.put(R.id.txt_subtitle, 4);
    }
    
    private final android.widget.LinearLayout rootLayout;
private long mDirtyFlags = -0x1L;
public final android.widget.ImageView btnEdit;
public final com.timehop.ui.views.CollageView collage;
public final android.widget.FrameLayout frame;
public final com.timehop.ui.views.DismissableEditText txtSubtitle;
    
    public SotdCollageBinding(DataBindingComponent bindingComponent, View root) {
         super(bindingComponent, root, 0);
         // There are five slots. Only the tag-found views, the root layout (0) and the edit button
         // (1), have their tags cleared below; the id-found views keep theirs.
         final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
         
         this.btnEdit = ((android.widget.ImageView) bindings[1]);
         this.btnEdit.setTag(null);
         this.collage = ((com.timehop.ui.views.CollageView) bindings[2]);
         this.frame = ((android.widget.FrameLayout) bindings[3]);
         this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
         this.rootLayout.setTag(null);
         this.txtSubtitle = ((com.timehop.ui.views.DismissableEditText) bindings[4]);
        setRootTag(root);
            invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * No variable ids exist here, so every call returns false and the flags stay untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
        default:
            variableSet = false;
        }
            
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll ever sets bit 0x1, so the tint is reapplied on each full
        // invalidation. The colour resource is looked up through the button view at bind time.
        if ((dirtyFlags & 0x1L) != 0) {
            DataBindingAdapters.tint(this.btnEdit, DynamicUtil.getColorFromResource(this.btnEdit, R.color.hop_titanium));
        }
    }

    public static SotdCollageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SotdCollageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SotdCollageBinding>inflate(inflater, com.timehop.R.layout.sotd_collage, parent, attachToParent, bindingComponent);
    }

    public static SotdCollageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged exactly layout/sotd_collage_0, including an untagged one, makes this
        // throw a RuntimeException.
        if (!"layout/sotd_collage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new SotdCollageBinding(bindingComponent, view);
    }
}
