package com.timehop.fourdotzero.ui.outro

/** Phases of the outro badge's pulse: at rest, grown, shrinking back. */
enum class AnimateBadgeScale { Normal, Expand, Collapse }
