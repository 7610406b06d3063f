/*
 * Binds a list item for a content source: an icon, a name, a status text and a connect button,
 * driven by a view model and an event handler. Each setter stores its variable, sets its own dirty
 * bit (0x1 for the view model, 0x2 for the handler) and requests a rebind. invalidateAll sets only
 * 0x4, which every group test includes. executeBindings reads and clears the flags, then refreshes
 * only the groups whose bits are set. Connection state drives two opposite visibilities, so after
 * a view-model pass exactly one of the button and the status text is visible.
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

public class ViewTwitterArhiveUploadItemBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.Button connectButton;
    @NonNull
    public final android.widget.ImageView connectServiceIconImageview;
    @NonNull
    public final android.widget.TextView connectServicenameTextview;
    @NonNull
    public final android.widget.TextView connectStatusTextview;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // variables
    @Nullable
    private com.timehop.ui.eventhandler.TorneLixContentSourceEventHandler mEventHandler;
    @Nullable
    private com.timehop.ui.viewmodel.TorneLixContentSourceViewModel mViewModel;

    public ViewTwitterArhiveUploadItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 bound views, all found by tag, so there is no id-only map; the indices match the casts
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.connectButton = (android.widget.Button) bindings[3];
        this.connectButton.setTag(null);
        this.connectServiceIconImageview = (android.widget.ImageView) bindings[1];
        this.connectServiceIconImageview.setTag(null);
        this.connectServicenameTextview = (android.widget.TextView) bindings[2];
        this.connectServicenameTextview.setTag(null);
        this.connectStatusTextview = (android.widget.TextView) bindings[4];
        this.connectStatusTextview.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone is enough, because each group test in executeBindings (0x5,
                // 0x6, 0x4) includes it, so a full invalidation refreshes every view.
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
     * 12 and 31 match the ids the two setters pass to notifyPropertyChanged; unknown ids return
     * false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 12 :
                setEventHandler((com.timehop.ui.eventhandler.TorneLixContentSourceEventHandler) variable);
                break;
            case 31 :
                setViewModel((com.timehop.ui.viewmodel.TorneLixContentSourceViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which feeds only the 0x5 group in executeBindings.
     */
    public void setViewModel(@Nullable com.timehop.ui.viewmodel.TorneLixContentSourceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which feeds only the 0x6 group, so a new handler rewires the click listener
     * without touching the other views.
     */
    public void setEventHandler(@Nullable com.timehop.ui.eventhandler.TorneLixContentSourceEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null: not connected, with null texts and
        // icon, so the button shows, the status text is hidden and the icon is disabled.
        boolean viewModelIsConnected = false;
        java.lang.String viewModelConnectStatusText = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        android.view.View.OnClickListener eventHandlerUploadArchive = null;
        com.timehop.ui.viewmodel.TorneLixContentSourceViewModel viewModel = mViewModel;
        int viewModelIsConnectedViewVISIBLEViewGONE = 0;
        java.lang.String viewModelContentSourceName = null;
        com.timehop.ui.eventhandler.TorneLixContentSourceEventHandler eventHandler = mEventHandler;
        int viewModelIsConnectedViewGONEViewVISIBLE = 0;

        // Example: setViewModel sets 0x1, so 0x1 & 0x5 is nonzero and this block runs;
        // setEventHandler alone sets 0x2, and 0x2 & 0x5 is zero, so it is skipped.
        if ((dirtyFlags & 0x5L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isConnected
                    viewModelIsConnected = viewModel.isConnected();
                    // read viewModel.connectStatusText
                    viewModelConnectStatusText = viewModel.getConnectStatusText();
                    // read viewModel.contentSourceName
                    viewModelContentSourceName = viewModel.getContentSourceName();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                }
            // The branch bits are ORed into the local copy, not mDirtyFlags, so they last only for
            // this pass.
            if ((dirtyFlags & 0x5L) != 0) {
                if(viewModelIsConnected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.isConnected ? View.VISIBLE : View.GONE
                viewModelIsConnectedViewVISIBLEViewGONE = ((viewModelIsConnected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isConnected ? View.GONE : View.VISIBLE
                viewModelIsConnectedViewGONEViewVISIBLE = ((viewModelIsConnected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null handler leaves the listener null, so setOnClickListener clears any earlier
            // listener instead of keeping an old one.
            if (eventHandler != null) {
                // read eventHandler.uploadArchive()
                eventHandlerUploadArchive = eventHandler.uploadArchive();
            }
            this.connectButton.setOnClickListener(eventHandlerUploadArchive);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: isConnected true gives the button GONE and the status text VISIBLE; false
            // gives the reverse.
            this.connectButton.setVisibility(viewModelIsConnectedViewGONEViewVISIBLE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.connectServiceIconImageview, viewModelIcon);
            // The icon's enabled state follows the connection state, so it is disabled while not
            // connected.
            this.connectServiceIconImageview.setEnabled(viewModelIsConnected);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.connectServicenameTextview, viewModelContentSourceName);
            this.connectStatusTextview.setVisibility(viewModelIsConnectedViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.connectStatusTextview, viewModelConnectStatusText);
        }
        // No setter sets 0x4, so the tinted check drawable is applied only on a full invalidation;
        // its drawable and colour come from fixed resources.
        if ((dirtyFlags & 0x4L) != 0) {
            com.timehop.ui.databinding.DataBindingAdapters.setDrawableEndVectorWithTint(this.connectStatusTextview, com.timehop.R.drawable.ic_check, android.databinding.DynamicUtil.getColorFromResource(connectStatusTextview, R.color.hop_yoda_300));
        }
    }

    @NonNull
    public static ViewTwitterArhiveUploadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTwitterArhiveUploadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewTwitterArhiveUploadItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_twitter_arhive_upload_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewTwitterArhiveUploadItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; anything else throws before
        // the constructor runs.
        if (!"layout/view_twitter_arhive_upload_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTwitterArhiveUploadItemBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
