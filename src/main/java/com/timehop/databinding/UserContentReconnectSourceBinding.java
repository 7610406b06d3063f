/*
 * Binds the reconnect row from two variables, the content and an event handler. Each setter stores
 * its value, sets a dirty bit (0x1 content, 0x2 handler, while 0x4 means rebind all) and asks for
 * a rebind. executeBindings reads and clears the bits, refreshes the two texts when the content
 * changed or everything did, and rebuilds the button's click listener on any change.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import android.widget.Button;
import android.widget.TextView;

import com.timehop.data.model.v2.Content;
import com.timehop.ui.eventhandler.ReconnectSourceEventHandler;

/**
 * The row asking to reconnect a source: the content's reconnect text, and a button with its
 * action text whose tap goes to the event handler for the content's source.
 */
public class UserContentReconnectSourceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final TextView mboundView1;
    /**
     * Both views are private, so only this binding's pass writes their text and listener.
     */
    private final Button mboundView2;
    // variables
    private Content mContent;
    private ReconnectSourceEventHandler mEventHandler;
    /**
     * -1 leaves every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public UserContentReconnectSourceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the text at 1 and the button at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks in executeBindings, so a full rebind refreshes the
                // texts and the listener.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setContent(Content content) {
        this.mContent = content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setEventHandler(ReconnectSourceEventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        Content content = mContent;
        ReconnectSourceEventHandler eventHandler = mEventHandler;
        // Mask 0x5 is content or rebind-all; a handler change alone gives 0x2 & 0x5 = 0, so the
        // texts are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // A content without a reconnect source leaves the row's texts as they are.
            if (content != null && content.reconnectSource() != null) {
                this.mboundView1.setText(content.reconnectSource().text());
                this.mboundView2.setText(content.reconnectSource().actionText());
            }
        }
        // Any bit reaches here. Example: after setEventHandler the bits are 0x2, and 0x2 & 0x7 =
        // 2, so the listener is rebuilt from the handler's onReconnectClicked for the content's
        // source; a missing handler or content sets a null listener.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView2.setOnClickListener(eventHandler != null && content != null
                ? eventHandler.onReconnectClicked(content.source()) : null);
        }
    }

    public static UserContentReconnectSourceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserContentReconnectSourceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UserContentReconnectSourceBinding>inflate(inflater, R.layout.user_content_reconnect_source, root, attachToRoot, bindingComponent);
    }

    public static UserContentReconnectSourceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the layout's tagged root is accepted; any other view throws RuntimeException.
        if (!"layout/user_content_reconnect_source_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserContentReconnectSourceBinding(bindingComponent, view);
    }
}
