/*
 * A base for a single card of content, holding its layout and content. The nested LiveData tells
 * cards when they enter or leave the screen as its value changes.
 */
package com.timehop.component

import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.lifecycle.MutableLiveData

/** Represents a single card of content */
open class Card(
    @LayoutRes @JvmField val layoutId: Int,
    @JvmField val component: Component,
    @JvmField val banner: Banner? = null,
    @JvmField val colorPalette: com.timehop.component.metadata.ColorPalette? = null,
) {

    open val shouldHold: Boolean = false

    open fun bind(container: FrameLayout) { }
    open fun setIsOnScreen(isOnScreen: Boolean) { }

    class LiveData : MutableLiveData<Card>() {
        public override fun setValue(value: Card?) {
            // The outgoing card is switched off only if it differs from the new one; re-setting
            // the same card just calls setIsOnScreen(true) again.
            this.value.takeIf { it != value }?.setIsOnScreen(false)
            super.setValue(value)
            value?.setIsOnScreen(true)
        }
    }
}
