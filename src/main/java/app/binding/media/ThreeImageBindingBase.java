/*
 * Holds the handler, media item and three image views for a three-image binding. The constructor
 * stores the views and reserves one observable slot, which ThreeImageBinding uses to observe the
 * item's media list.
 */
package app.binding.media;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gallery.MediaHandler;

public abstract class ThreeImageBindingBase extends ViewDataBinding {
    public MediaHandler handler;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public MediaHandler.MediaItem item;
    public ThreeImageBindingBase(final DataBindingComponent component, final View view, final ImageView firstImage, final ImageView secondImage, final ImageView thirdImage) {
        super((Object) component, view, 1);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }
}
