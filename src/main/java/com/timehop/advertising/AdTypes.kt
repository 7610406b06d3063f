/*
 * Looks up the platform and type enums by their strings, giving null for null or unknown input.
 */
package com.timehop.advertising

fun String?.toAdPlatform() = AdPlatform.entries.firstOrNull { it.platformName == this }

fun String?.toAdType() = AdType.entries.firstOrNull { it.typeName == this }
