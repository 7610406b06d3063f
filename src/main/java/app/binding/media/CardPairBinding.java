/*
 * Binds one Card into a layout with two FrameLayout containers. setVariable stores the card and
 * sets bit 1, and invalidateAll sets bit 2; both request a rebind. executeBindings then takes and
 * clears the flags under the lock and hands the card to CardKt.bindDynamic for the second
 * container.
 */
package app.binding.media;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.timehop.component.Card;
import com.timehop.component.CardKt;

public final class CardPairBinding extends CardPairBindingBase {

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Card card0 = this.card;
        // Mask 3 covers both bits, so a new card (flags 1) and a full invalidation (flags 2) each
        // pass and rebind, while flags 0 skips the call.
        if ((flags & 3) != 0) {
            CardKt.bindDynamic(this.secondContainer, card0);
        }
    }

    public long dirtyFlags;

    public final FrameLayout firstContainer;

    public final FrameLayout secondContainer;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public CardPairBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 2, null, null));
    }

    // The layout's views are mapped once, before the base constructor runs.
    private CardPairBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        // invalidateAll below replaces this -1 with 2, so the first pass runs with flags 2.
        this.dirtyFlags = -1L;
        this.firstContainer = (FrameLayout) bindings[0];
        this.firstContainer.setTag((Object) null);
        this.secondContainer = (FrameLayout) bindings[1];
        this.secondContainer.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int setBits, Object id, int setOffset) {
        // The local field count is 0, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = false;
        // Only variable id 12 is accepted; any other id returns false and changes nothing.
        if (12 == variableId) {
            card = (Card) value;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
            handled = true;
        }
        return handled;
    }
}
