/*
 * Pairs a text with an optional format string.
 */
package com.timehop.component

data class Section(@JvmField val format: String?, @JvmField val text: String)
