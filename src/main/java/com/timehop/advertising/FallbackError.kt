/*
 * A Throwable with a default message for an ad that has no data.
 */
package com.timehop.advertising

internal class FallbackError(
  override val message: String? = "No data for current Ad",
) : Throwable()
