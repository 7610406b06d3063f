package app.binding.media;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import media.MediaHandler;

/**
 * Has the same fields and single observable slot as ThreeImageBindingBase, typed by media's
 * MediaHandler. Subclasses pass the three image views to its constructor.
 */
public abstract class ThreeImageBindingAlt extends ViewDataBinding {
    public MediaHandler handler;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public MediaHandler.MediaItem item;
    public ThreeImageBindingAlt(final DataBindingComponent component, final View view, final ImageView firstImage, final ImageView secondImage, final ImageView thirdImage) {
        super((Object) component, view, 1);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }
}
