package com.timehop

/** The day banner: collapsed to its title, or expanded to show the time-skip days. */
enum class BannerState { Collapsed, Expanded }
