/*
 * Binds a square frame showing shared text, which embeds an included brief-content layout and
 * hands it the Content variable. setContent stores the value, sets bit 0x2 and requests a rebind,
 * while a change reported by the included binding sets bit 0x1 through onFieldChange.
 * executeBindings clears the flags under the lock, passes the content down when 0x2 or 0x4 is set,
 * and then always makes the included binding run its own pending work, so both update in one pass.
 * invalidateAll and hasPendingBindings also cascade into the included binding.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;

public class ViewTextShareBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 7 is the total count of bound views; the included layout sits inside the view at index 1
        // and takes slot 2 of the bindings array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"user_content_brief"},
            new int[] {2},
            new int[] {com.timehop.R.layout.user_content_brief});
        // Views with no binding expressions are found by id and stored at slots 3 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.timehop.R.id.frame, 3);
        sViewsWithIds.put(com.timehop.R.id.years_ago, 4);
        sViewsWithIds.put(com.timehop.R.id.text, 5);
        sViewsWithIds.put(com.timehop.R.id.image_right, 6);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final android.widget.ImageView imageRight;
    @NonNull
    private final com.timehop.ui.views.SquareFrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final com.timehop.databinding.UserContentBriefBinding shareTextBrief;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.TextView yearsAgo;
    // variables
    @Nullable
    private com.timehop.data.model.v2.Content mContent;

    public ViewTextShareBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field; slot 0 is the included shareTextBrief binding,
        // whose changes arrive in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.frame = (android.widget.FrameLayout) bindings[3];
        this.imageRight = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (com.timehop.ui.views.SquareFrameLayout) bindings[0];
        // Only the root and the inner linear layout carry binding tags to clear; the id-mapped
        // views and the included binding are left alone.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.shareTextBrief = (com.timehop.databinding.UserContentBriefBinding) bindings[2];
        this.text = (android.widget.TextView) bindings[5];
        this.yearsAgo = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; executeBindings tests 0x6, so it is handled like
                // a content change.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so the whole tree refreshes on the next pass.
        shareTextBrief.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // flushes it.
        if (shareTextBrief.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 10 is the same id setContent reports through notifyPropertyChanged; any other id
            // returns false so the caller can tell the variable is not part of this layout.
            case 10 :
                // A non-null object of another type under id 10 fails this cast with
                // ClassCastException.
                setContent((com.timehop.data.model.v2.Content) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable com.timehop.data.model.v2.Content Content) {
        // Only the flag update is guarded by the lock; the field itself is written outside it.
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShareTextBri((com.timehop.databinding.UserContentBriefBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 from the included binding marks bit 0x1 and returns true to report a change;
     * any other field id returns false.
     */
    private boolean onChangeShareTextBri(com.timehop.databinding.UserContentBriefBinding shareTextBri, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.timehop.data.model.v2.Content content = mContent;
        // 0x6 covers a new content (0x2) and a full invalidation (0x4); a null content is passed
        // down as is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.shareTextBrief.setContent(content);
        }
        // This runs on every pass, even with no flag set, so the included binding's own pending
        // changes are applied together with this one.
        shareTextBrief.executePendingBindings();
    }

    @NonNull
    public static ViewTextShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTextShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the view_text_share layout, and DataBindingUtil returns its binding, which is
        // cast to this type.
        return (ViewTextShareBinding) DataBindingUtil.inflate(inflater, R.layout.view_text_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewTextShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, or none,
        // throws.
        if (!"layout/view_text_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTextShareBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareTextBrief
        flag 1 (0x2L): content
    flag mapping end*/
}
