@file:JvmName("DayCards")

package com.timehop.component

import com.timehop.component.metadata.getPalette
import com.timehop.fourdotzero.R

/**
 * The day's cards in screen order: the intro card first, then the day's memories year by year
 * (albums and feeds broken into one card per item, each keeping its year's banner and palette), the outro
 * card last. The day's own intro only names the day, so it gets no card of its own; empty years
 * are skipped. With no outro in the day, the intro and memories are all there is.
 */
fun dayCards(intro: Card, components: List<Component>, outroCard: (Outro) -> Card): List<Card> {
    val cards = mutableListOf(intro)
    var outro: Outro? = null
    components.filterNot { it is Intro || (it is Year && it.cards.isEmpty()) }.sorted().forEach { component ->
        when (component) {
            is Outro -> outro = component
            is Year -> component.cards.forEach { cards.addCard(Card(layoutFor(it), it, component.banner, component.getPalette())) }
            else -> cards.addCard(Card(layoutFor(component), component))
        }
    }
    outro?.let { cards.add(outroCard(it)) }
    return cards
}

private fun MutableList<Card>.addCard(card: Card) {
    if (card.component is Album || card.component is Feed) card.addToList(this) else add(card)
}

/** Photos and videos show as a picture, every other memory as text. */
fun layoutFor(component: Component): Int =
    if (component is Media) R.layout.component_photo else R.layout.component_text
