@file:JvmName("CardKt")

package com.timehop.component

import android.widget.FrameLayout
import com.timehop.fourdotzero.R

/** Breaks group cards down into their individual component items */
fun Card.addToList(list: MutableList<Card> = mutableListOf()): MutableList<Card> {
    // Albums and feeds expand to one card per photo or post, keeping this card's banner and
    // palette; other components add nothing.
    when (component) {
        is Album -> component.photos.forEach {
            list.add(Card(R.layout.component_photo, it, banner, colorPalette))
        }
        is Feed -> component.posts.forEach {
            list.add(Card(R.layout.component_text, it, banner, colorPalette))
        }
        else -> { /* skip */ }
    }
    return list
}

/** Clears the FrameLayout and binds the card onto it */
fun FrameLayout.bindDynamic(card: Card?) {
    // Views are cleared even when card is null, leaving the layout empty.
    removeAllViews()
    card?.bind(this)
}
