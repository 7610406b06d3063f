/*
 * Holds the Th-Sample-Content header name that DayService's day fetches send.
 */
@file:JvmName("DayServiceKt")

package com.timehop.api

const val TH_SAMPLE_CONTENT = "Th-Sample-Content"
