/*
 * Looks up the photo screen's views by id and writes a model's title and banner into the footer.
 * setModel and invalidateAll both set the single bit 0x1 and request a rebind. executeBindings
 * clears the flags and rewrites the title and footer background from whichever model is current.
 * Because the constructor calls invalidateAll, a pass is requested before any model exists, and
 * that pass writes nothing.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.ui.viewmodel.ViewPhotosViewModel;

/** Binding of activity_view_photos: the photo pager, its toolbar and the footer showing the model's years-ago title on its banner. */
public class ViewPhotosBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ViewPager pager;
    public final View footer;
    public final TextView title;
    public final View actionButton;
    private ViewPhotosViewModel mModel;
    private long mDirtyFlags = -1L;

    public ViewPhotosBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Views are found with findViewById rather than mapBindings, so an id absent from the
        // layout leaves that field null.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.pager = root.findViewById(R.id.pager);
        this.footer = root.findViewById(R.id.footer);
        this.title = root.findViewById(R.id.title);
        this.actionButton = root.findViewById(R.id.action_button);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass.
            return mDirtyFlags != 0;
        }
    }

    @Override public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setModel(ViewPhotosViewModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Flags are cleared without being read, so every pass redraws from the whole model.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null model leaves the title and background as they were rather than clearing them.
        if (mModel != null) {
            title.setText(mModel.title());
            footer.setBackground(mModel.bannerBackground());
        }
    }

    public static ViewPhotosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The inflated root must carry this layout's tag, or bind throws.
        return bind(LookupBinding.inflateLayout(inflater, R.layout.activity_view_photos, root, attachToRoot), DataBindingUtil.getDefaultComponent());
    }

    public static ViewPhotosBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_view_photos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPhotosBinding(bindingComponent, view);
    }
}
