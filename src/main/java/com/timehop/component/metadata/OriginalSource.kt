/*
 * Carries an optional URL and title, both nullable, referenced from Metadata.
 */
package com.timehop.component.metadata

data class OriginalSource(
  val url: String?,
  val title: String?,
)
