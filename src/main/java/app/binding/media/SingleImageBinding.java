/*
 * Binds one image view to the first media of a media item and sends its clicks to a media handler.
 * Setters and list-change callbacks OR bits into dirtyFlags (1 list contents, 2 item, 4 handler, 8
 * full rebind) and request a rebind. executeBindings snapshots and clears those bits, loads the
 * image only when the list, the item or a full rebind changed, and attaches the click listener
 * only on a full rebind. The handler is read when a click happens rather than bound, so a handler
 * change alone never rewrites the view.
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
public final class SingleImageBinding extends MediaItemBindingBase implements ClickListener.Listener {
    public final ImageView image;
    public final ClickListener click;
    public long dirtyFlags = -1L;
    @Override
    public final void onClick(final int sourceId, final View view) {
        final MediaHandler.MediaItem item = this.item;
        final MediaHandler handler = this.handler;
        if (handler != null) {
            handler.onMediaClick(view, item, 0);
        }
    }
    /**
     * Property id 3 is the same id that setVariable accepts for the handler.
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
        Media media = null;
        // 0xB is the list contents, the item or full rebind; the handler bit 4 is left out because
        // no view depends on the handler.
        final long mediaDirty = dirtyFlags & 0xBL;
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
                // getFromList returns null for an empty list, so the image is then bound with null
                // media.
                media = ViewDataBinding.getFromList(medias, 0);
            }
        }
        // The click listener is final, so it only needs attaching on the full rebind set by
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.image.setOnClickListener(this.click);
        }
        if (mediaDirty != 0x0L) {
            BindingAdapters.bindImage(this.image, media);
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
    public SingleImageBinding(final DataBindingComponent component, final View view) {
        // mapBindings collects two views: the root ConstraintLayout at index 0 and the image at
        // index 1.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }
    private SingleImageBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view, 1);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.setRootTag(view);
        // Source id 1 is what this listener passes back to onClick.
        this.click = new ClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches the listener and loads
        // the image.
        this.invalidateAll();
    }
}
