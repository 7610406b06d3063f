/*
 * Binds an album row of three square photo views to a view model that supplies up to three images
 * and to an event handler that supplies one click listener per photo. setViewModel raises dirty
 * bit 0x1, setEventHandler raises 0x2, and invalidateAll replaces the flags with 0x4.
 * executeBindings takes and clears the flags under the lock. It reloads images and visibility when
 * 0x1 or 0x4 is set (mask 0x5), and rebinds listeners when 0x2 or 0x4 is set (mask 0x6), so either
 * variable can change without redoing the other's work. inflate and bind create the binding, and
 * bind requires this layout's tag on the view.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;
import com.timehop.ui.databinding.DataBindingAdapters;

public class UserContentAlbumRowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id map is needed: all four views are located by mapBindings from their layout slots
        // alone.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout row;
    /**
     * The three photo views are private, so only this binding's images, visibility and listeners
     * reach them.
     */
    private final com.timehop.ui.views.SquareImageView photo0;
    private final com.timehop.ui.views.SquareImageView photo1;
    private final com.timehop.ui.views.SquareImageView photo2;
    // variables
    private com.timehop.ui.viewmodel.AlbumRowViewModel mViewModel;
    private com.timehop.ui.eventhandler.AlbumRowEventHandler mEventHandler;
    /**
     * All bits are set at construction, so the row is pending from the start; every access is
     * guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public UserContentAlbumRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills slot 0 with the row and slots 1 to 3 with the photos; photo0, photo1 and photo2
        // then pair with index 0, 1 and 2 in getImage and onPhotoClicked.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.row = (android.widget.LinearLayout) bindings[0];
        this.row.setTag(null);
        this.photo0 = (com.timehop.ui.views.SquareImageView) bindings[1];
        this.photo0.setTag(null);
        this.photo1 = (com.timehop.ui.views.SquareImageView) bindings[2];
        this.photo1.setTag(null);
        this.photo2 = (com.timehop.ui.views.SquareImageView) bindings[3];
        this.photo2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x6, so the next pass redoes images, visibility
                // and listeners together.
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
     * Id 31 goes to setViewModel and id 12 to setEventHandler; any other id returns false and
     * leaves state alone, and a wrong object type fails in the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case 31 :
                    setViewModel((com.timehop.ui.viewmodel.AlbumRowViewModel) variable);
                    break;
                case 12 :
                    setEventHandler((com.timehop.ui.eventhandler.AlbumRowEventHandler) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setViewModel(com.timehop.ui.viewmodel.AlbumRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 sits in mask 0x5 only, so a new view model reloads images without rebuilding
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setEventHandler(com.timehop.ui.eventhandler.AlbumRowEventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            // Bit 0x2 sits in mask 0x6 only, so a new handler replaces listeners without reloading
            // images.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
            // Clearing under the same lock lets a setter that runs during this pass raise its bit
            // again and trigger a further pass.
            mDirtyFlags = 0;
        }
        com.timehop.ui.viewmodel.AlbumRowViewModel viewModel = mViewModel;
        android.view.View.OnClickListener eventHandlerOnPhotoClicked2 = null;
        int ViewModelImage2ViewVISIBLEViewINVISIBLE = 0;
        com.timehop.data.model.v2.Image ViewModelImage2 = null;
        boolean ViewModelImage0NotNull = false;
        boolean ViewModelImage1NotNull = false;
        android.view.View.OnClickListener eventHandlerOnPhotoClicked0 = null;
        boolean ViewModelImage2NotNull = false;
        int ViewModelImage1ViewVISIBLEViewINVISIBLE = 0;
        android.view.View.OnClickListener eventHandlerOnPhotoClicked1 = null;
        com.timehop.ui.eventhandler.AlbumRowEventHandler eventHandler = mEventHandler;
        int ViewModelImage0ViewVISIBLEViewINVISIBLE = 0;
        com.timehop.data.model.v2.Image ViewModelImage1 = null;
        com.timehop.data.model.v2.Image ViewModelImage0 = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null view model leaves all three images null, which makes every photo
                // INVISIBLE below.
                if (viewModel != null) {
                    // read viewModel.getImage(2)
                    ViewModelImage2 = viewModel.getImage(2);
                    // read viewModel.getImage(1)
                    ViewModelImage1 = viewModel.getImage(1);
                    // read viewModel.getImage(0)
                    ViewModelImage0 = viewModel.getImage(0);
                }


                // read viewModel.getImage(2) != null
                ViewModelImage2NotNull = (ViewModelImage2) != (null);
                // read viewModel.getImage(1) != null
                ViewModelImage1NotNull = (ViewModelImage1) != (null);
                // read viewModel.getImage(0) != null
                ViewModelImage0NotNull = (ViewModelImage0) != (null);
            // The branch bits from 0x8 to 0x100 record, per photo, whether its image was null;
            // they go only into the local copy.
            if((dirtyFlags & 0x5L) != 0) {
                if(ViewModelImage2NotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ViewModelImage1NotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ViewModelImage0NotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        if((dirtyFlags & 0x5L) != 0) {

            // INVISIBLE rather than GONE keeps an empty photo's space in the row. Example: images
            // for indexes 0 and 1 and null for 2 leave photo0 and photo1 visible and photo2
            // invisible.
            ViewModelImage2ViewVISIBLEViewINVISIBLE = ViewModelImage2NotNull ? View.VISIBLE : View.INVISIBLE;
            ViewModelImage1ViewVISIBLEViewINVISIBLE = ViewModelImage1NotNull ? View.VISIBLE : View.INVISIBLE;
            ViewModelImage0ViewVISIBLEViewINVISIBLE = ViewModelImage0NotNull ? View.VISIBLE : View.INVISIBLE;
        }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null handler leaves all three listeners null, and setting them below removes
                // any listener from an earlier handler.
                if (eventHandler != null) {
                    // read eventHandler.onPhotoClicked(2)
                    eventHandlerOnPhotoClicked2 = eventHandler.onPhotoClicked(2);
                    // read eventHandler.onPhotoClicked(1)
                    eventHandlerOnPhotoClicked1 = eventHandler.onPhotoClicked(1);
                    // read eventHandler.onPhotoClicked(0)
                    eventHandlerOnPhotoClicked0 = eventHandler.onPhotoClicked(0);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // loadImage is called even with a null image, and each photo's visibility is set after
            // its image is loaded.
            DataBindingAdapters.loadImage(this.photo0, ViewModelImage0);
            this.photo0.setVisibility(ViewModelImage0ViewVISIBLEViewINVISIBLE);
            DataBindingAdapters.loadImage(this.photo1, ViewModelImage1);
            this.photo1.setVisibility(ViewModelImage1ViewVISIBLEViewINVISIBLE);
            DataBindingAdapters.loadImage(this.photo2, ViewModelImage2);
            this.photo2.setVisibility(ViewModelImage2ViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each photo receives the listener built for the same index its image came from, so
            // listener and image stay paired per slot.
            this.photo0.setOnClickListener(eventHandlerOnPhotoClicked0);
            this.photo1.setOnClickListener(eventHandlerOnPhotoClicked1);
            this.photo2.setOnClickListener(eventHandlerOnPhotoClicked2);
        }
    }

    public static UserContentAlbumRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserContentAlbumRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UserContentAlbumRowBinding>inflate(inflater, R.layout.user_content_album_row, root, attachToRoot, bindingComponent);
    }

    public static UserContentAlbumRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal comes first in equals, so an untagged view counts as a mismatch and throws
        // the RuntimeException.
        if (!"layout/user_content_album_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserContentAlbumRowBinding(bindingComponent, view);
    }
}
