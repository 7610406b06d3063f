/*
 * Binds a CountrySpinnerDropdownViewModel onto a dropdown row of the view_country_spinner_dropdown
 * layout, writing its country code and country name into two text views. setViewModel sets bit 0x1
 * and invalidateAll sets bit 0x2. Both are caught by the single mask 0x3 in executeBindings, which
 * snapshots and clears the flags under the object lock before writing. Instances are made only
 * through bind, which accepts only a correctly tagged root view.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

public class ViewCountrySpinnerDropdownBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.TextView countryNameTextView;

    private final android.widget.LinearLayout optionLayout;

    public final android.widget.TextView countrySpinnerCountryCode;

    private com.timehop.ui.viewmodel.CountrySpinnerDropdownViewModel mViewModel;

    /**
     * All bits are set at first; the constructor's invalidateAll narrows the value to 0x2. Guarded
     * by the lock on this object.
     */
    private long mDirtyFlags = -1;

    public ViewCountrySpinnerDropdownBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fetches the 3 views of the layout by index, then clears their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.countrySpinnerCountryCode = (android.widget.TextView) bindings[1];
        this.countrySpinnerCountryCode.setTag(null);
        this.optionLayout = (android.widget.LinearLayout) bindings[0];
        this.optionLayout.setTag(null);
        this.countryNameTextView = (android.widget.TextView) bindings[2];
        this.countryNameTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 31 is known here and goes to setViewModel; every other id returns false and
        // changes nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 31 :
                setViewModel((com.timehop.ui.viewmodel.CountrySpinnerDropdownViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1. Since the only mask used is 0x3, a view-model change and a full refresh
     * rebind the same two texts.
     */
    public void setViewModel(com.timehop.ui.viewmodel.CountrySpinnerDropdownViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together lets a setter called during this pass schedule
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCountryCode = null;
        com.timehop.ui.viewmodel.CountrySpinnerDropdownViewModel viewModel = mViewModel;
        java.lang.String viewModelCountryName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null view model leaves both strings null, so both text views are cleared.
                if (viewModel != null) {
                    // read viewModel.countryCode
                    viewModelCountryCode = viewModel.countryCode();
                    // read viewModel.countryName
                    viewModelCountryName = viewModel.countryName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.countrySpinnerCountryCode, viewModelCountryCode);
                TextViewBindingAdapter.setText(this.countryNameTextView, viewModelCountryName);
        }
    }
    public static ViewCountrySpinnerDropdownBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root view without this layout's tag, throwing with the found tag in the
        // message.
        if ("layout/view_country_spinner_dropdown_0".equals(view.getTag())) {
            return new ViewCountrySpinnerDropdownBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
