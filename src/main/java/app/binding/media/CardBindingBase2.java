package app.binding.media;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.timehop.component.Card;

/**
 * Holds the Card that the two-container subclass binds.
 */
public abstract class CardBindingBase2 extends ViewDataBinding {

    public Card card;

    public CardBindingBase2(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

}
