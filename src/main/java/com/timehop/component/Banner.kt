/*
 * A title with an optional subtitle, shown with a card.
 */
package com.timehop.component

class Banner(@JvmField val title: String, @JvmField val subtitle: String? = null)
