/*
 * Binds three image views to the first three medias of a media item and sends each image's clicks
 * to a media handler together with that image's index. Setters and list-change callbacks OR bits
 * into dirtyFlags (1 list contents, 2 item, 4 handler, 8 full rebind) and request a rebind.
 * executeBindings snapshots and clears those bits, loads all three images when the list, the item
 * or a full rebind changed, and attaches the three click listeners only on a full rebind. The
 * handler is only read when a click happens.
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
public final class ThreeImageBinding extends ThreeImageBindingBase implements ClickListener.Listener {
    public final ClickListener clickListenerFirst;
    public final ClickListener clickListenerSecond;
    public final ClickListener clickListenerThird;
    public long dirtyFlags = -1L;
    @Override
    public final void onClick(final int sourceId, final View view) {
        // Source ids 1, 2 and 3 come from the listeners built in the constructor and map to media
        // indexes 0, 1 and 2; any other id is ignored. For example, tapping the third image calls
        // onMediaClick with index 2, and with no handler the click is dropped.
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
            case 3: {
                final MediaHandler.MediaItem item = this.item;
                final MediaHandler handler = this.handler;
                if (handler != null) {
                    handler.onMediaClick(view, item, 2);
                }
                break;
            }
        }
    }
    /**
     * Property id 3 is the id that setVariable routes here; bit 4 marks no view as stale, because
     * no view reads the handler.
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
        Media thirdMedia;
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
                // getFromList yields null past the end of the list, so a two-media item binds the
                // third image with null. When the list itself is null, all three images are bound
                // with null.
                secondMedia = ViewDataBinding.getFromList(medias, 1);
                thirdMedia = ViewDataBinding.getFromList(medias, 2);
                firstMedia = ViewDataBinding.getFromList(medias, 0);
            } else {
                secondMedia = null;
                thirdMedia = null;
            }
        } else {
            secondMedia = null;
            thirdMedia = null;
        }
        // The three listeners are final, so they only need attaching on the full rebind set by
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.firstImage.setOnClickListener(this.clickListenerFirst);
            this.secondImage.setOnClickListener(this.clickListenerSecond);
            this.thirdImage.setOnClickListener(this.clickListenerThird);
        }
        if (mediaDirty != 0x0L) {
            BindingAdapters.bindImage(this.firstImage, firstMedia);
            BindingAdapters.bindImage(this.secondImage, secondMedia);
            BindingAdapters.bindImage(this.thirdImage, thirdMedia);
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
    public ThreeImageBinding(final DataBindingComponent component, final View view) {
        // mapBindings collects four views: the root at index 0 and the three images at indexes 1
        // to 3, which go to the base constructor in that order.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }
    private ThreeImageBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.setRootTag(view);
        // Each listener's id selects the media index that onClick reports: 1 gives 0, 2 gives 1
        // and 3 gives 2.
        this.clickListenerFirst = new ClickListener(this, 1);
        this.clickListenerSecond = new ClickListener(this, 2);
        this.clickListenerThird = new ClickListener(this, 3);
        // Sets the full-rebind bit, so the first executeBindings attaches the listeners and loads
        // all three images.
        this.invalidateAll();
    }
}
