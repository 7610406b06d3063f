/*
 * Binds up to four media from a MediaItem's observable list into four image views and routes taps
 * to a MediaHandler. dirtyFlags keeps one bit per cause: 1 for a change inside the observed list,
 * 2 for a new item, 4 for a new handler and 8 for invalidateAll. executeBindings takes and clears
 * the bits under the lock. It reloads the images on bit 1, 2 or 8 and attaches the click listeners
 * only on bit 8.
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

@SuppressWarnings("unchecked")
public final class QuadMediaBinding extends QuadMediaBindingBase implements ClickListener.Listener {

    @Override
    public final void executeBindings() {

        long readBits;
        synchronized (this) {
            readBits = dirtyFlags;
            dirtyFlags = 0;
        }

        // 11 is bits 1, 2 and 8. The handler bit 4 is left out, so setHandler alone (flags 4)
        // reloads nothing; onClick reads the handler when a tap happens.
        final long setBits = 11;
        ObservableList<Media> mediaList = null;
        Media media0 = null, media1 = null, media2 = null, media3 = null;
        if ((readBits & setBits) != 0) {
            MediaHandler.MediaItem item = this.item;
            if (item != null)
                mediaList = item.mediaList;
            // Re-registering slot 0 on each media pass drops the previous list's listener and
            // observes the current list, or nothing when item or its list is null.
            updateRegistration(0, mediaList);
            if (mediaList != null) {
                // getFromList gives null for an index outside the list, so a two-media list leaves
                // media2 and media3 null and the last two images are set with null.
                media1 = ViewDataBinding.getFromList(mediaList, 1);
                media2 = ViewDataBinding.getFromList(mediaList, 2);
                media3 = ViewDataBinding.getFromList(mediaList, 3);
                media0 = ViewDataBinding.getFromList(mediaList, 0);
            }
        }
        // The listeners are final, so attaching them on a full invalidation is enough; the
        // constructor triggers one.
        if ((readBits & 8) != 0) {
            this.imageOne.setOnClickListener(this.firstClickListener);
            this.imageTwo.setOnClickListener(this.secondClickListener);
            this.imageThree.setOnClickListener(this.thirdClickListener);
            this.imageFour.setOnClickListener(this.fourthClickListener);
        }
        if ((readBits & setBits) != 0) {
            BindingAdapters.setMedia(this.imageOne, media0);
            BindingAdapters.setMedia(this.imageTwo, media1);
            BindingAdapters.setMedia(this.imageThree, media2);
            BindingAdapters.setMedia(this.imageFour, media3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public QuadMediaBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, null));
    }

    // The layout's views are mapped once, before the base constructor receives them.
    private QuadMediaBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4]);
        // invalidateAll below overwrites this with 8. Since 8 & 11 is non-zero, the first pass
        // loads media and attaches listeners.
        dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        imageOne.setTag(null);
        imageTwo.setTag(null);
        imageThree.setTag(null);
        imageFour.setTag(null);
        setRootTag(view);
        // Ids 1 to 4 match onClick's cases. They are built before invalidateAll, so any pass it
        // leads to finds them assigned.
        thirdClickListener = new ClickListener(this, 3);
        fourthClickListener = new ClickListener(this, 4);
        secondClickListener = new ClickListener(this, 2);
        firstClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the media list, with fieldId 0 sets bit 1; everything else returns false.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Id 12 stores the item and id 3 goes through setHandler; both return true, and other ids
        // return false.
        if (12 == variableId) {
            item = (MediaHandler.MediaItem) value;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
            return true;
        } else if (3 == variableId) {
            setHandler((MediaHandler) value);
            return true;
        }
        return false;
    }

    public final void setHandler(MediaHandler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {

        // Listener id n reports media index n - 1. For example, a tap on imageThree (id 3) calls
        // onMediaClick(view, item, 2). With no handler the tap is dropped, and the item is passed
        // even when null.
        switch (viewId) {
            case 1:
                MediaHandler.MediaItem item = this.item;
                MediaHandler handler = this.handler;
                if (handler != null) {
                    handler.onMediaClick(view, item, 0);
                }
                return;
            case 2:
                item = this.item;
                handler = this.handler;
                if (handler != null) {
                    handler.onMediaClick(view, item, 1);
                }
                return;
            case 3:
                item = this.item;
                handler = this.handler;
                if (handler != null) {
                    handler.onMediaClick(view, item, 2);
                }
                return;
            case 4:
                item = this.item;
                handler = this.handler;
                if (handler != null) {
                    handler.onMediaClick(view, item, 3);
                }
                return;
            default:
        }
    }

    public final ClickListener firstClickListener;
    public final ClickListener secondClickListener;
    public final ClickListener thirdClickListener;
    public final ClickListener fourthClickListener;

    public long dirtyFlags;

}
