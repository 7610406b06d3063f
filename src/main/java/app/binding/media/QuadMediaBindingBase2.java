/*
 * Abstract four-image binding base holding the image views, plus the item and handler that
 * QuadMediaBinding2 assigns in setVariable and setHandler.
 */
package app.binding.media;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import media.MediaHandler;

public abstract class QuadMediaBindingBase2 extends ViewDataBinding {

    public final ImageView imageFour;

    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;

    public MediaHandler.MediaItem item;

    public MediaHandler handler;

    public QuadMediaBindingBase2(DataBindingComponent bindingComponent, View view, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour) {
        // A single local observed-field slot, which QuadMediaBinding2 fills with the item's media
        // list.
        super((Object) bindingComponent, view, 1);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
    }

}
