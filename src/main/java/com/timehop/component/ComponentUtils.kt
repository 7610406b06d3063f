@file:JvmName("ComponentUtils")

package com.timehop.component

/** A section header of the day (such as the start of its news): the day's own cards end there. */
fun isHeader(component: Component?): Boolean = component?.type() == "header"

/** A section footer of the day. */
fun isFooter(component: Component?): Boolean = component?.type() == "footer"
