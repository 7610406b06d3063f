package com.timehop.ui

/** Which end of a premium label the plus icon sits at. */
enum class PremiumStartAlignment { Start, End }
