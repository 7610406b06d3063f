/*
 * Holds three buttons of an inflated share-bar layout and wires them from two inputs supplied by
 * setters: an event handler and a view model. Each setter records its own bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the lock and reapplies
 * only the groups those bits select. invalidateAll sets a third bit that selects both groups, and
 * the constructor calls it, so the first pass sets listeners and visibility even before any setter
 * runs.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.timehop.ui.eventhandler.ShareBarEventHandler;
import com.timehop.ui.viewmodel.UserContentShareBarViewModel;

/**
 * A memory's share bar: Then &amp; Now and Save shown as the view model allows, Share always; each
 * button's tap goes to the event handler's listener.
 */
public class UserContentShareBarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final View thenNowButton;
    public final View saveButton;
    public final View shareButton;
    // variables
    private ShareBarEventHandler mEventHandler;
    private UserContentShareBarViewModel mUserContentViewModel;
    /**
     * Bits are 0x1 for the event handler, 0x2 for the view model and 0x4 for everything; the
     * constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    public UserContentShareBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three tagged buttons at 1 to 3, whose tags are cleared
        // once they are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.thenNowButton = (View) bindings[1];
        this.thenNowButton.setTag(null);
        this.saveButton = (View) bindings[2];
        this.saveButton.setTag(null);
        this.shareButton = (View) bindings[3];
        this.shareButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * No variable id is recognised here, so callers must use the typed setters below.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setEventHandler(ShareBarEventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setUserContentViewModel(UserContentShareBarViewModel userContentViewModel) {
        this.mUserContentViewModel = userContentViewModel;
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
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets its bit again and gets a later pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 matches the handler bit or the invalidate-all bit; for example, after only
        // setUserContentViewModel the flags are 0x2, this test fails and the listeners stay as
        // they were.
        if ((dirtyFlags & 0x5L) != 0) {
            ShareBarEventHandler handler = mEventHandler;
            // With no handler, every listener is set to null, which clears any earlier one.
            this.thenNowButton.setOnClickListener(handler != null ? handler.onThenNowClicked() : null);
            this.saveButton.setOnClickListener(handler != null ? handler.saveClicked() : null);
            this.shareButton.setOnClickListener(handler != null ? handler.shareClicked() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            UserContentShareBarViewModel model = mUserContentViewModel;
            // Share has no visibility rule; the other two buttons are GONE unless a non-null model
            // says they are visible, so a null model hides both.
            this.thenNowButton.setVisibility(model != null && model.isVisibleThenNowButton() ? View.VISIBLE : View.GONE);
            this.saveButton.setVisibility(model != null && model.isVisibleSaveButton() ? View.VISIBLE : View.GONE);
        }
    }

    public static UserContentShareBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserContentShareBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UserContentShareBarBinding>inflate(inflater, R.layout.user_content_share_bar, root, attachToRoot, bindingComponent);
    }

    public static UserContentShareBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or any other string throws, so bind only accepts a root
        // inflated from this layout.
        if (!"layout/user_content_share_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserContentShareBarBinding(bindingComponent, view);
    }
}
