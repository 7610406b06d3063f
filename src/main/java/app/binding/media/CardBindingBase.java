/*
 * Abstract data-binding base holding the public card field that CardSingleBinding sets in
 * setVariable and reads in executeBindings.
 */
package app.binding.media;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.timehop.component.Card;

public abstract class CardBindingBase extends ViewDataBinding {

    public Card card;

    public CardBindingBase(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

}
