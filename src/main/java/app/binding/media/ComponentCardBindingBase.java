/*
 * Abstract binding base for a card layout with a ConstraintLayout root, three images, and title
 * and subtitle text. It exposes the component, palette and style values, which subclasses set
 * through the abstract setters.
 */
package app.binding.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.timehop.component.Component;
import com.timehop.component.metadata.ColorPalette;

import style.CardStyle;

public abstract class ComponentCardBindingBase extends ViewDataBinding {
    public final TextView subtitleView;
    public final TextView titleView;

    public final ConstraintLayout root;
    public Component component;
    public ColorPalette palette;
    public CardStyle style;

    public ComponentCardBindingBase(DataBindingComponent bindingComponent, View view, ConstraintLayout root, ImageView imageOne, final ImageView imageTwo, TextView titleView, ImageView imageThree, TextView subtitleView) {
        // Reserves three local observed-field slots for the subclass's registrations.
        super((Object) bindingComponent, view, 3);
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.titleView = titleView;
        this.imageThree = imageThree;
        this.subtitleView = subtitleView;
    }

    /**
     * Subclasses supply these setters; this class declares the component, palette and style fields
     * but never assigns them.
     */
    public abstract void setComponent(Component component);
    public abstract void setPalette(ColorPalette palette);
    public abstract void setStyle(CardStyle style);

    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
}
