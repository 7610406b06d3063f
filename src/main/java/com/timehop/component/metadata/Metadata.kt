/*
 * Holds the descriptive data attached to a content item, such as its source and creation time.
 */
package com.timehop.component.metadata

import com.timehop.data.Source
import java.util.Date

/**
 * Only mimeType, isReblog and originalSource have defaults, so callers must supply the rest.
 */
data class Metadata(
  val createdAt: Date,
  val source: Source,
  val sourceId: String,
  val link: String?,
  val showAvatar: Boolean,
  val mimeType: String? = null,
  val isReblog: Boolean = false,
  val originalSource: OriginalSource? = null,
)
