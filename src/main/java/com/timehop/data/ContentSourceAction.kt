package com.timehop.data

/** An action on a content source that the screen showing it is asked to carry out. */
data class ContentSourceAction(val source: Source)
