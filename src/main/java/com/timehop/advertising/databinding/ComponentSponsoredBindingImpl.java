/*
 * Binds an AdUnit to the sponsored video layout by tinting both progress bars with the unit's
 * palette primary color and, on a full refresh, padding the volume button with a dimension
 * resource. A long bit set, mDirtyFlags, guarded by the instance lock, has bit 0x1 for component
 * changes and bit 0x2 for a full invalidate. executeBindings snapshots and clears the bits, then
 * updates only the views those bits cover.
 */
package com.timehop.advertising.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.timehop.advertising.BR;
import com.timehop.advertising.R;

public class ComponentSponsoredBindingImpl extends ComponentSponsoredBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id instead of tag are stored at slots 4 and 5, after the tagged root and
        // three tagged children at 0 to 3.
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.processing, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ComponentSponsoredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root, the three tagged views and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ComponentSponsoredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the field order: content is slot 4, processing 5, progress
        // 3, progressLoading 2 and volumeIndicator 1.
        super(bindingComponent, root, 0
            , (com.timehop.videoplayer.ui.widgets.AutoSizeTextureView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            );
        // Only the root and the three tagged children have their tags cleared; the id-mapped
        // content and processing views are not tagged.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.progressLoading.setTag(null);
        this.volumeIndicator.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the padding is applied even if no component is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit is the only one that triggers the padding step.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false; an object that is not an AdUnit fails on the cast.
        if (BR.component == variableId) {
            setComponent((com.timehop.component.AdUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComponent(@Nullable com.timehop.component.AdUnit Component) {
        this.mComponent = Component;
        synchronized(this) {
            // Sets only the component bit, so a component change recolors the progress bars
            // without reapplying padding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.component);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.timehop.component.metadata.ColorPalette componentColorPalette = null;
        int componentColorPalettePrimaryColor = 0;
        com.timehop.component.AdUnit component = mComponent;

        // Either bit enters this block, and the color is 0 unless both the component and its
        // palette are non-null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (component != null) {
                    // read component.colorPalette
                    componentColorPalette = component.colorPalette;
                }


                // Example: a component whose colorPalette is null keeps the color at 0, and both
                // bars are tinted with 0.
                if (componentColorPalette != null) {
                    // read component.colorPalette.primaryColor
                    componentColorPalettePrimaryColor = componentColorPalette.primaryColor;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both bars always receive the same color in the same bind.
            com.timehop.videoplayer.ui.widgets.BindingAdapters.setProgressColor(progress, componentColorPalettePrimaryColor);
            com.timehop.videoplayer.ui.widgets.BindingAdapters.setProgressColor(progressLoading, componentColorPalettePrimaryColor);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The padding is read in pixels from R.dimen.padding_standard at bind time, using the
            // button's own resources.
            com.timehop.videoplayer.ui.widgets.BindingAdapters.setPadding(this.volumeIndicator, this.volumeIndicator.getResources().getDimension(R.dimen.padding_standard));
        }
    }

    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x2 before the first
     * bind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): component
        flag 1 (0x2L): null
    flag mapping end*/
}
