/*
 * Data binding base with a public card field; the constructor passes the component, root view and
 * field count straight to ViewDataBinding.
 */
package app.binding.media;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.timehop.component.Card;

/**
 * Holds the Card that the two-container subclass binds.
 */
public abstract class CardPairBindingBase extends ViewDataBinding {

    public Card card;

    public CardPairBindingBase(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

}
