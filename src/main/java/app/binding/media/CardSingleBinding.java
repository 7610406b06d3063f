/*
 * Binds one Card into a single FrameLayout through CardKt.bindDynamic. setVariable with id 12
 * stores the card and sets bit 1, and invalidateAll sets bit 2; both request a rebind.
 * executeBindings swaps the flags to 0 under the lock before it binds.
 */
package app.binding.media;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.timehop.component.Card;
import com.timehop.component.CardKt;

public final class CardSingleBinding extends CardBindingBase {

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Card card0 = this.card;
        // Either bit passes mask 3: flags is 1 after setVariable and 2 after invalidateAll, and
        // both bind the current card, which is null until setVariable has stored one.
        if ((flags & 3) != 0) {
            CardKt.bindDynamic(this.container, card0);
        }
    }

    public long dirtyFlags;

    public final FrameLayout container;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public CardSingleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, null, null));
    }

    // The layout's views are mapped once, before the base constructor runs.
    private CardSingleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // invalidateAll right below replaces this -1 with 2, so a pass is pending from
        // construction on.
        this.dirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag((Object) null);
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
    public final boolean onFieldChange(int setBits, Object variableId, int setOffset) {
        // No fields are observed here, so change notifications never mark anything dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean visited = false;
        if (12 == variableId) {
            card = (Card) value;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
            visited = true;
        }
        return visited;
    }
}
