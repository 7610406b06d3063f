/*
 * Binds a label and a click handler onto a single text view inside a frame. Three variables, an
 * event handler, a button index and the button text, each set their own dirty bit (0x1, 0x2, 0x4)
 * and request a rebind, while invalidateAll sets 0x8. executeBindings recomputes the click
 * listener only when the handler, the index or everything changed, and it resets the text only
 * when the text or everything changed. The listener comes from the handler's
 * buttonClicked(buttonIndex), so it is rebuilt whenever the index it was built from changes.
 */
package com.timehop.databinding;

import android.view.View;

import com.timehop.R;

public class ViewSettingsButtonBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id table, both views are found through their tags and have those tags cleared
        // after mapping.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.TextView mboundView1;
    // variables
    private com.timehop.ui.eventhandler.SettingsButtonEventHandler mEventHandler;
    private java.lang.Integer mButtonIndex;
    private java.lang.String mButtonText;

    public ViewSettingsButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-bindings bit; it is part of both masks in executeBindings (0xb
                // and 0xc), so invalidation rebuilds both the listener and the text.
                mDirtyFlags = 0x8L;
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
     * Ids 12, 6 and 7 select the handler, the index and the text; any other id returns false, and
     * a value of the wrong type fails in its cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 12 :
                setEventHandler((com.timehop.ui.eventhandler.SettingsButtonEventHandler) variable);
                break;
            case 6 :
                setButtonIndex((java.lang.Integer) variable);
                break;
            case 7 :
                setButtonText((java.lang.String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(com.timehop.ui.eventhandler.SettingsButtonEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * The index may be null; it is passed to buttonClicked as it is, and only once a handler is
     * set.
     */
    public void setButtonIndex(java.lang.Integer ButtonIndex) {
        this.mButtonIndex = ButtonIndex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setButtonText(java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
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
            // The snapshot and reset happen under one lock so that bits set by a setter during
            // this pass are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.timehop.ui.eventhandler.SettingsButtonEventHandler eventHandler = mEventHandler;
        java.lang.Integer buttonIndex = mButtonIndex;
        java.lang.String buttonText = mButtonText;
        android.view.View.OnClickListener eventHandlerButtonClickedButtonIndex = null;

        // 0xb is 0x1 | 0x2 | 0x8; for example, calling only setButtonText sets 0x4, and 0x4 & 0xb
        // is 0, so the existing listener is kept.
        if ((dirtyFlags & 0xbL) != 0) {

                // With no handler the listener stays null, and that null is then set on the text
                // view, removing any earlier click listener.
                if (eventHandler != null) {
                    // read eventHandler.buttonClicked(buttonIndex)
                    eventHandlerButtonClickedButtonIndex = eventHandler.buttonClicked(buttonIndex);
                }
        }
        // 0xc is 0x4 | 0x8, so the text is rewritten only after setButtonText or invalidateAll; a
        // handler or index change alone leaves it as is.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, buttonText);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The listener goes on the inner text view, not on the root frame, so only taps on the
            // label reach the handler.
            this.mboundView1.setOnClickListener(eventHandlerButtonClickedButtonIndex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ViewSettingsButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSettingsButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewSettingsButtonBinding>inflate(inflater, R.layout.view_settings_button, root, attachToRoot, bindingComponent);
    }
    public static ViewSettingsButtonBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root view whose tag differs from this layout's tag string causes a RuntimeException
        // rather than a binding to the wrong views.
        if (!"layout/view_settings_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSettingsButtonBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): buttonIndex
        flag 2 (0x4L): buttonText
        flag 3 (0x8L): null
    flag mapping end*/
}
