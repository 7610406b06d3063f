/*
 * Binds the first three media of a MediaItem's observable list into three image views and forwards
 * taps to a MediaHandler. dirtyFlags marks a list change with 1, a new item with 2, a new handler
 * with 4 and invalidateAll with 8. executeBindings clears them under the lock, reloads the images
 * when bit 1, 2 or 8 is set, and attaches the click listeners only on 8. The image views, item and
 * handler come from ThreeImageBindingAlt.
 */
package app.binding.media;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.timehop.component.Media;
import media.MediaHandler;

public final class TripleMediaBinding extends ThreeImageBindingAlt implements ClickListener.Listener {

    public final ClickListener thirdClickListener;

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 11 masks bits 1, 2 and 8. For example, flags 4 after setHandler gives 0, so a new
        // handler reloads nothing and is only seen by the next tap.
        long mediaFlags = 11 & flags;
        MediaHandler.MediaItem currentItem = this.item;
        ObservableList<Media> observableList;
        Media mediaListGetOrNull1;
        Media mediaListGetOrNull2;
        Media mediaListGetOrNull3;

        if (mediaFlags != 0) {
            if (currentItem != null) {
                observableList = currentItem.mediaList;
            } else {
                observableList = null;
            }
            // Slot 0 is re-pointed on each media pass, to null when there is no item or list, so
            // changes in the current list reach onFieldChange.
            updateRegistration(0, observableList);
            if (observableList != null) {
                // Index 0 goes to mediaListGetOrNull3, which feeds firstImage; 1 feeds secondImage
                // and 2 feeds thirdImage. getFromList returns null past the end, so a one-item
                // list sets the second and third images with null.
                mediaListGetOrNull1 = ViewDataBinding.getFromList(observableList, 1);
                mediaListGetOrNull2 = ViewDataBinding.getFromList(observableList, 2);
                mediaListGetOrNull3 = ViewDataBinding.getFromList(observableList, 0);
            } else {
                mediaListGetOrNull1 = null;
                mediaListGetOrNull2 = null;
                mediaListGetOrNull3 = null;
            }
        } else {
            // These nulls are never used here, because the setMedia block below runs under the
            // same mask.
            mediaListGetOrNull1 = null;
            mediaListGetOrNull2 = null;
            mediaListGetOrNull3 = null;
        }
        // The listeners are final, so attaching them on a full invalidation is enough.
        if ((flags & 8L) != 0) {
            this.firstImage.setOnClickListener(this.firstClickListener);
            this.secondImage.setOnClickListener(this.secondClickListener);
            this.thirdImage.setOnClickListener(this.thirdClickListener);
        }
        if (mediaFlags != 0) {
            BindingAdapters.setMedia(this.firstImage, mediaListGetOrNull3);
            BindingAdapters.setMedia(this.secondImage, mediaListGetOrNull1);
            BindingAdapters.setMedia(this.thirdImage, mediaListGetOrNull2);
        }
    }

    public final ClickListener firstClickListener;

    public final ClickListener secondClickListener;

    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public TripleMediaBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
    }

    // The layout's views are mapped once, before the base constructor receives them.
    private TripleMediaBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        // invalidateAll below overwrites this with 8. Since 8 & 11 is non-zero, the first pass
        // loads media and attaches listeners.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        setRootTag(view);
        // Ids 1 to 3 match the onClick cases, and the listeners exist before invalidateAll
        // requests the first pass.
        this.thirdClickListener = new ClickListener(this, 3);
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int luminanceIndex, Object mediaItem, int fieldId) {
        // luminanceIndex is the local field slot; only slot 0, the media list, with fieldId 0 sets
        // bit 1 and returns true.
        if (luminanceIndex != 0)
            return false;
        else {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags = 1L | dirtyFlags;
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Id 12 stores the item and id 3 goes through setHandler; both return true, and other ids
        // return false.
        if (12 == variableId) {
            item = (MediaHandler.MediaItem) value;
            synchronized (this) {
                dirtyFlags = 2L | dirtyFlags;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
        } else if (3 == variableId) {
            setHandler((MediaHandler) value);
        } else {
            return false;
        }
        return true;
    }

    public final void setHandler(MediaHandler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags = 4L | dirtyFlags;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onClick(int item, View v) {
        MediaHandler.MediaItem digestItem;
        MediaHandler handlerDigestHandler;
        // Id n reports media index n - 1. For example, a tap on secondImage (id 2) calls
        // onMediaClick(v, item, 1). Taps are dropped while handler is null.
        switch(item) {
            case 1:
                digestItem = this.item;
                handlerDigestHandler = this.handler;
                if (handlerDigestHandler != null) {
                    handlerDigestHandler.onMediaClick(v, digestItem, 0);
                }
                break;
            case 2:
                digestItem = this.item;
                handlerDigestHandler = this.handler;
                if (handlerDigestHandler != null) {
                    handlerDigestHandler.onMediaClick(v, digestItem, 1);
                }
                break;
            case 3:
                digestItem = this.item;
                handlerDigestHandler = this.handler;
                if (handlerDigestHandler != null) {
                    handlerDigestHandler.onMediaClick(v, digestItem, 2);
                }
                break;
            default:
                break;
        }
    }
}
