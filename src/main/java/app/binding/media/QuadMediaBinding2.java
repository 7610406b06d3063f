/*
 * Shows up to four media from a MediaItem's observable list in four image views and forwards taps
 * on them to a MediaHandler. Setters mark causes in dirtyFlags and request a rebind.
 * executeBindings clears the flags under the lock, re-observes the list, reloads the images, and
 * attaches listeners on a full invalidation. Item and handler come from QuadMediaBindingBase2 and
 * are read again on every tap.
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
public final class QuadMediaBinding2 extends QuadMediaBindingBase2 implements ClickListener.Listener {

    /**
     * Listener ids 1 to 4 are the cases onClick switches on; each is assigned once in the
     * constructor.
     */
    public final ClickListener fourthClickListener;

    public final ClickListener firstClickListener;

    /**
     * Bit 1 means the observed list changed, 2 a new item, 4 a new handler and 8 invalidateAll; it
     * is read and written under the instance lock.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {

        long readBits;
        synchronized (this) {
            readBits = dirtyFlags;
            dirtyFlags = 0;
        }

        // Mask 11 joins bits 1, 2 and 8. For example, flags 4 from setHandler gives 0, so no image
        // reloads; taps read the handler directly.
        final long setBits = 11;
        ObservableList<Media> mediaList = null;
        Media media0 = null, media1 = null, media2 = null, media3 = null;
        if ((readBits & setBits) != 0) {
            MediaHandler.MediaItem item = this.item;
            if (item != null)
                mediaList = item.mediaList;
            // Slot 0 is pointed at the current list on each media pass, or at null when item or
            // its list is null, so list changes reach onFieldChange.
            updateRegistration(0, mediaList);
            if (mediaList != null) {
                // getFromList returns null past the end: with three media, media3 is null and
                // imageFour is set with null.
                media1 = ViewDataBinding.getFromList(mediaList, 1);
                media2 = ViewDataBinding.getFromList(mediaList, 2);
                media3 = ViewDataBinding.getFromList(mediaList, 3);
                media0 = ViewDataBinding.getFromList(mediaList, 0);
            }
        }
        // Bit 8 comes only from invalidateAll; the final listeners need attaching just once.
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

    public final ClickListener secondClickListener;

    public final ClickListener thirdClickListener;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public QuadMediaBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, null));
    }

    // The layout's views are mapped once, before the base constructor receives them.
    private QuadMediaBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4]);
        // Immediately replaced by 8 in invalidateAll, which passes both the 11 and 8 tests on the
        // first pass.
        dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        imageOne.setTag(null);
        imageTwo.setTag(null);
        imageThree.setTag(null);
        imageFour.setTag(null);
        setRootTag(view);
        // The listeners are created before invalidateAll, so the rebind it requests never sees
        // them unassigned.
        thirdClickListener = new ClickListener(this, 3);
        fourthClickListener = new ClickListener(this, 4);
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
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
        // Only slot 0 (the media list) with fieldId 0 counts as a change and sets bit 1.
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
        // Id 12 assigns the item and sets bit 2; id 3 delegates to setHandler, which sets bit 4;
        // any other id returns false.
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

        // Id n maps to media index n - 1. For example, a tap on imageOne (id 1) sends index 0.
        // Nothing is reported while handler is null.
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

}
