/*
 * Binds a Content's text to a layout whose root view is itself a single TextView. setContent marks
 * bit 0x1 and invalidateAll marks bit 0x2. Either bit makes executeBindings, under the instance
 * lock, take and clear the flags and then write the content's text, or null when there is no
 * content, into the TextView.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.data.model.v2.Content;

public class UserContentNoContentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private long mDirtyFlags = -1L;
    private Content mContent;

    private final TextView rootView;

    public UserContentNoContentBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Only one view is mapped, and index 0 is the root TextView.
        final Object[] bindings = mapBindings(bindingComponent, view, 1, includes, viewsWithIds);
        this.rootView = (TextView) bindings[0];
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which the 0x3 mask matches, so the first pass sets
            // the text even if no content was given.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from a setContent or invalidateAll call until executeBindings clears the bits.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 10 is handled; other ids return false, and a non-Content value throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 10: {
                setContent((Content) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * A null content is accepted and clears the TextView's text on the next pass.
     */
    public void setContent(Content Content) {
        this.mContent = Content;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a setContent call during this pass
            // sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String contentText = null;
        Content content = mContent;

        // Mask 0x3 covers both a content change and a full invalidation, so either one refreshes
        // the text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (content != null) {
                contentText = content.text();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.rootView, contentText);
        }
    }
    public static UserContentNoContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,  DataBindingUtil.getDefaultComponent());
    }
    public static UserContentNoContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UserContentNoContentBinding>inflate(inflater, R.layout.user_content_no_content, root, attachToRoot, bindingComponent);
    }
    public static UserContentNoContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException that names the tag found.
        if (!"layout/user_content_no_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserContentNoContentBinding(bindingComponent, view);
    }
}
