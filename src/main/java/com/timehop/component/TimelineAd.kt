package com.timehop.component

/** An ad that stands among the day's memories as a card of its own (type "timeline_ad"). */
fun Component.isTimelineAd(): Boolean = isAd() && type() == "timeline_ad"
