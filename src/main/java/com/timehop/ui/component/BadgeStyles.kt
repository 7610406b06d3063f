package com.timehop.ui.component

/** The round badge behind a ribbon: yellow for Base, pink for Plus, none at all for None. */
enum class BadgeBackground { Base, Plus, None }

/** The shimmer over a ribbon: none, running without end, or once. */
enum class ShimmerAnimation { None, Loop, Single }
