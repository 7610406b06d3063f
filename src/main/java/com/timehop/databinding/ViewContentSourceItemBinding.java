/*
 * Binds a ContentSourceViewModel and a ContentSourceEventHandler onto one item of the
 * view_content_source_item layout. The item shows a service icon, a name and a status, and chooses
 * which of the connect button, reconnect button and status text is visible. Setters mark
 * mDirtyFlags bits (0x1 view model, 0x2 event handler, 0x4 full refresh) and request a rebind.
 * executeBindings snapshots and clears the bits under the object lock, computes visibilities from
 * isConnected and isAuthorized, then writes only the views tied to the bits it found. Instances
 * come from inflate or from bind, which accepts only a correctly tagged root view.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.ui.databinding.DataBindingAdapters;

public class ViewContentSourceItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final android.widget.Button connectButton;

    public final android.widget.ImageView connectServiceIconImageview;

    private final android.widget.FrameLayout optionsLayout;

    public final android.widget.TextView connectServicenameTextview;

    public final android.widget.Button reconnectButton;

    public final android.widget.TextView connectStatusTextview;

    private com.timehop.ui.eventhandler.ContentSourceEventHandler mEventHandler;

    private com.timehop.ui.viewmodel.ContentSourceViewModel mViewModel;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x4. Guarded by the
     * lock on this object.
     */
    private long mDirtyFlags = -1;

    public ViewContentSourceItemBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 0 means no observable fields are watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // Collects the 6 views of the layout by index; each view's tag is cleared after it is
        // stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.connectButton = (android.widget.Button) bindings[4];
        this.connectButton.setTag(null);
        this.connectServiceIconImageview = (android.widget.ImageView) bindings[1];
        this.connectServiceIconImageview.setTag(null);
        this.connectServicenameTextview = (android.widget.TextView) bindings[2];
        this.connectServicenameTextview.setTag(null);
        this.connectStatusTextview = (android.widget.TextView) bindings[5];
        this.connectStatusTextview.setTag(null);
        this.optionsLayout = (android.widget.FrameLayout) bindings[0];
        this.optionsLayout.setTag(null);
        this.reconnectButton = (android.widget.Button) bindings[3];
        this.reconnectButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both 0x5 and 0x6, so this single bit refreshes the listeners, the
                // view-model content and the tinted check icon.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        switch (variableId) {
            case 12 :
                setEventHandler((com.timehop.ui.eventhandler.ContentSourceEventHandler) variable);
                break;
            case 31 :
                setViewModel((com.timehop.ui.viewmodel.ContentSourceViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x2, so only the three click listeners are rebound on the next pass.
     */
    public void setEventHandler(com.timehop.ui.eventhandler.ContentSourceEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Marks bit 0x1, so the next pass recomputes the icon, name, status text and the three
     * visibilities, but not the listeners.
     */
    public void setViewModel(com.timehop.ui.viewmodel.ContentSourceViewModel ViewModel) {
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
        // Taking and clearing the flags in one locked step means a setter called mid-pass sets a
        // new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsConnected = false;
        java.lang.String viewModelConnectStatusText = null;
        android.view.View.OnClickListener eventHandlerConnectEventHandler = null;
        boolean viewModelIsAuthorized = false;
        java.lang.String viewModelContentSourceName = null;
        com.timehop.ui.viewmodel.ContentSourceViewModel viewModel = mViewModel;
        android.view.View.OnClickListener eventHandlerDisplayOptionsEventHandler = null;
        boolean viewModelIsAuthorizedLogicalNot = false;
        android.graphics.drawable.Drawable viewModelIcon = null;
        int viewModelIsConnectedViewGONEViewVISIBLE = 0;
        com.timehop.ui.eventhandler.ContentSourceEventHandler eventHandler = mEventHandler;
        int viewModelIsAuthorizedLogicalAndViewModelIsConnectedViewVISIBLEViewGONE = 0;
        int viewModelIsConnectedLogicalAndViewModelIsAuthorizedLogicalNotViewVISIBLEViewGONE = 0;


        if ((dirtyFlags & 0x5L) != 0) {


                // With a null view model both booleans stay false and the text and icon stay null.
                // That yields the not-connected state: connect button visible, reconnect button
                // and status text gone.
                if (viewModel != null) {
                    // read viewModel.isConnected
                    viewModelIsConnected = viewModel.isConnected();
                    // read viewModel.connectStatusText
                    viewModelConnectStatusText = viewModel.getConnectStatusText();
                    // read viewModel.contentSourceName
                    viewModelContentSourceName = viewModel.getContentSourceName();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.isAuthorized
                    viewModelIsAuthorized = viewModel.isAuthorized();
                }


            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelIsConnected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelIsAuthorized) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read viewModel.isConnected ? View.GONE : View.VISIBLE
            viewModelIsConnectedViewGONEViewVISIBLE = ((viewModelIsConnected) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (eventHandler != null) {
                    // read eventHandler::connect
                    eventHandlerConnectEventHandler = eventHandler.connect();
                    // read eventHandler::displayOptions
                    eventHandlerDisplayOptionsEventHandler = eventHandler.displayOptions();
                }
        }
        // Bit 0x10 was set in the local copy above only when connected, so !isAuthorized is
        // computed only then. When not connected it stays false, which does not matter because the
        // reconnect test below also requires isConnected.
        if ((dirtyFlags & 0x10L) != 0) {


            // read !viewModel.isAuthorized
            viewModelIsAuthorizedLogicalNot = !(viewModelIsAuthorized);

        }
        if ((dirtyFlags & 0x5L) != 0) {


            // read viewModel.isAuthorized && viewModel.isConnected
            boolean viewModelIsAuthorizedLogicalAndViewModelIsConnected = false;
            // read viewModel.isConnected && !viewModel.isAuthorized
            boolean viewModelIsConnectedLogicalAndViewModelIsAuthorizedLogicalNot = false;

            // The status text is VISIBLE only when the source is both authorized and connected,
            // and GONE otherwise.
            viewModelIsAuthorizedLogicalAndViewModelIsConnected = (viewModelIsAuthorized) && (viewModelIsConnected);
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelIsAuthorizedLogicalAndViewModelIsConnected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // The reconnect button is VISIBLE only when connected but not authorized. Worked
            // cases: connected and authorized shows the status and hides reconnect; connected and
            // unauthorized does the reverse; not connected hides both and shows the connect
            // button.
            viewModelIsConnectedLogicalAndViewModelIsAuthorizedLogicalNot = (viewModelIsConnected) && (viewModelIsAuthorizedLogicalNot);
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelIsConnectedLogicalAndViewModelIsAuthorizedLogicalNot) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read viewModel.isAuthorized && viewModel.isConnected ? View.VISIBLE : View.GONE
            viewModelIsAuthorizedLogicalAndViewModelIsConnectedViewVISIBLEViewGONE = ((viewModelIsAuthorizedLogicalAndViewModelIsConnected) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.isConnected && !viewModel.isAuthorized ? View.VISIBLE : View.GONE
            viewModelIsConnectedLogicalAndViewModelIsAuthorizedLogicalNotViewVISIBLEViewGONE = ((viewModelIsConnectedLogicalAndViewModelIsAuthorizedLogicalNot) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // The connect and reconnect buttons share the same connect() listener. A null
                // handler clears all three listeners.
                this.connectButton.setOnClickListener(eventHandlerConnectEventHandler);
                this.optionsLayout.setOnClickListener(eventHandlerDisplayOptionsEventHandler);
                this.reconnectButton.setOnClickListener(eventHandlerConnectEventHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // The connect button shows only while not connected, and the icon is enabled only
                // while connected.
                this.connectButton.setVisibility(viewModelIsConnectedViewGONEViewVISIBLE);
                ImageViewBindingAdapter.setImageDrawable(this.connectServiceIconImageview, viewModelIcon);
                this.connectServiceIconImageview.setEnabled(viewModelIsConnected);
                TextViewBindingAdapter.setText(this.connectServicenameTextview, viewModelContentSourceName);
                this.connectStatusTextview.setVisibility(viewModelIsAuthorizedLogicalAndViewModelIsConnectedViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.connectStatusTextview, viewModelConnectStatusText);
                this.reconnectButton.setVisibility(viewModelIsConnectedLogicalAndViewModelIsAuthorizedLogicalNotViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // The check icon at the end of the status text depends on no variable, so it is
                // set only on a full refresh.
                DataBindingAdapters.setDrawableEndVectorWithTint(this.connectStatusTextview, com.timehop.R.drawable.ic_check, DynamicUtil.getColorFromResource(this.connectStatusTextview, com.timehop.R.color.hop_yoda_300));
        }
    }
    /**
     * Uses the default DataBindingComponent.
     */
    public static ViewContentSourceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewContentSourceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewContentSourceItemBinding)DataBindingUtil.inflate(inflater, com.timehop.R.layout.view_content_source_item, root, attachToRoot, bindingComponent);
    }
    public static ViewContentSourceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted; anything else throws with the found
        // tag.
        if ("layout/view_content_source_item_0".equals(view.getTag())) {
            return new ViewContentSourceItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
