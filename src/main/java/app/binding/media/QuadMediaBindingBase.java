/*
 * Abstract binding base for a four-image media layout. It keeps the four image views, plus the
 * item and handler that QuadMediaBinding's setters fill and its executeBindings and onClick read.
 */
package app.binding.media;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import media.MediaHandler;

public abstract class QuadMediaBindingBase extends ViewDataBinding {

    public final ImageView imageFour;

    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;

    public MediaHandler handler;

    public MediaHandler.MediaItem item;

    public QuadMediaBindingBase(DataBindingComponent bindingComponent, View view, ImageView imageOne, ImageView imageTwo,
                                ImageView imageThree, ImageView imageFour) {
        // One observed-field slot, used for the item's media list.
        super((Object) bindingComponent, view, 1);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
    }

}
