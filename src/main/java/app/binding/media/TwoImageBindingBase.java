/*
 * Holds the handler, media item and two image views for a two-image binding. The constructor
 * stores the views and reserves one observable slot, which TwoImageBinding uses for the item's
 * media list.
 */
package app.binding.media;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gallery.MediaHandler;

public abstract class TwoImageBindingBase extends ViewDataBinding {
    public MediaHandler handler;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public MediaHandler.MediaItem item;
    public TwoImageBindingBase(final DataBindingComponent component, final View view, final ImageView firstImage, final ImageView secondImage) {
        super((Object) component, view, 1);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
