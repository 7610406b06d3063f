/*
 * Binds one UserContent to the interaction-count text of the timestamp row. setUserContent stores
 * the content, sets bit 0x1 and requests a rebind. invalidateAll, called from the constructor,
 * sets 0x2 instead, and executeBindings reacts to either bit by reformatting the counts. text1 is
 * only looked up by id here and is never written by this binding.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import android.widget.TextView;

import com.timehop.data.model.v2.Interactions;
import com.timehop.data.model.v2.UserContent;

/**
 * The timestamp row of a content that has likes or comments: the adapter sets the timestamp
 * (text1); the binding writes the like and comment counts beside it.
 */
public class UserContentTimestampInteractionsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view id text1 to binding slot 2, so mapBindings finds it by id, while slot 1 is
     * found by its binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text1, 2);
    }
    // views
    private final TextView mboundView1;
    public final TextView text1;
    // variables
    private UserContent mUserContent;
    private long mDirtyFlags = -1L;

    public UserContentTimestampInteractionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the counts view and text1; only the tagged views get their tag
        // cleared, and text1 keeps its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.text1 = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable ids are handled, so setUserContent is the only way in.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setUserContent(UserContent userContent) {
        this.mUserContent = userContent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
        // 0x3 covers both the content bit and the invalidate-all bit, so any pending flag rebinds
        // the text.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null content gives null interactions.
            Interactions interactions =
                mUserContent != null ? mUserContent.content().interactions() : null;
            // Null interactions set the text to null, which clears the previous row's counts.
            // Otherwise the format receives likes first and then comments; for example, 3 likes
            // and 5 comments pass (3, 5).
            this.mboundView1.setText(interactions == null ? null
                : this.mboundView1.getResources().getString(R.string.interaction_counts,
                    interactions.likesCount(), interactions.commentsCount()));
        }
    }

    public static UserContentTimestampInteractionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserContentTimestampInteractionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UserContentTimestampInteractionsBinding>inflate(inflater, R.layout.user_content_timestamp_interactions, root, attachToRoot, bindingComponent);
    }

    public static UserContentTimestampInteractionsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; anything else, null included,
        // throws.
        if (!"layout/user_content_timestamp_interactions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserContentTimestampInteractionsBinding(bindingComponent, view);
    }
}
