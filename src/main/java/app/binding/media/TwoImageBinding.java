/*
 * Binds two image views to the first two medias of a media item and sends each image's clicks to a
 * media handler together with that image's index. Setters and list-change callbacks OR bits into
 * dirtyFlags (1 list contents, 2 item, 4 handler, 8 full rebind) and request a rebind.
 * executeBindings snapshots and clears those bits, loads both images when the list, the item or a
 * full rebind changed, and attaches the two click listeners only on a full rebind.
 */
package app.binding.media;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.timehop.component.Media;

import callback.ClickListener;
import gallery.MediaHandler;

@SuppressWarnings("unchecked")
public final class TwoImageBinding extends TwoImageBindingBase implements ClickListener.Listener {
    public final ClickListener clickListenerFirst;
    public final ClickListener clickListenerSecond;
    public long dirtyFlags = -1L;
    @Override
    public final void onClick(final int sourceId, final View view) {
        // Source id 1 maps to media index 0 and source id 2 to index 1; any other id is ignored.
        // With no handler the click is dropped, and a null item is passed on as it is.
        switch (sourceId) {
            default: {
                return;
            }
            case 1: {
                final MediaHandler.MediaItem item = this.item;
                final MediaHandler handler = this.handler;
                if (handler != null) {
                    handler.onMediaClick(view, item, 0);
                }
                break;
            }
            case 2: {
                final MediaHandler.MediaItem item = this.item;
                final MediaHandler handler = this.handler;
                if (handler != null) {
                    handler.onMediaClick(view, item, 1);
                }
                break;
            }
        }
    }
    /**
     * Property id 3 is the id that setVariable routes here; bit 4 marks no view as stale, because
     * the handler is only read on click.
     */
    public final void setHandler(final MediaHandler handler) {
        this.handler = handler;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MediaHandler.MediaItem item = this.item;
        Media firstMedia = null;
        // 0xB is the list contents, the item or full rebind, the only inputs the images depend on.
        final long mediaDirty = dirtyFlags & 0xBL;
        Media secondMedia;
        if (mediaDirty != 0x0L) {
            ObservableList<Media> medias;
            if (item != null) {
                medias = item.medias;
            } else {
                medias = null;
            }
            // Slot 0 follows the current item's list: the observer moves when the item changes and
            // is dropped for a null item or list.
            this.updateRegistration(0, medias);
            if (medias != null) {
                // getFromList yields null past the end of the list, so a one-media item binds the
                // second image with null. A null list binds both images with null.
                secondMedia = ViewDataBinding.getFromList(medias, 1);
                firstMedia = ViewDataBinding.getFromList(medias, 0);
            } else {
                secondMedia = null;
            }
        } else {
            secondMedia = null;
        }
        // Both listeners are final, so they only need attaching on the full rebind set by
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.firstImage.setOnClickListener(this.clickListenerFirst);
            this.secondImage.setOnClickListener(this.clickListenerSecond);
        }
        if (mediaDirty != 0x0L) {
            BindingAdapters.bindImage(this.firstImage, firstMedia);
            BindingAdapters.bindImage(this.secondImage, secondMedia);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        // Only slot 0, the media list, is observed, and field id 0 marks its contents as changed.
        if (localFieldId != 0) {
            return false;
        }
        final ObservableList medias = (ObservableList) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Id 12 sets the item and id 3 sets the handler through setHandler; any other id returns
        // false.
        if (12 == variableId) {
            this.item = (MediaHandler.MediaItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            this.notifyPropertyChanged(12);
            super.requestRebind();
        } else {
            if (3 != variableId) {
                return false;
            }
            this.setHandler((MediaHandler) variable);
        }
        return true;
    }
    public TwoImageBinding(final DataBindingComponent component, final View view) {
        // mapBindings collects three views: the root at index 0 and the two images at indexes 1
        // and 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }
    private TwoImageBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view, (ImageView) bindings[1], (ImageView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.setRootTag(view);
        // The ids, not the order of creation, decide the index reported: listener 1 reports media
        // 0 and listener 2 reports media 1.
        this.clickListenerSecond = new ClickListener(this, 2);
        this.clickListenerFirst = new ClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches both listeners and loads
        // both images.
        this.invalidateAll();
    }
}
