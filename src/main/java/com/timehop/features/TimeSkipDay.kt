/*
 * Three relative days, Yesterday, Today and Tomorrow, as enum constants.
 */
package com.timehop.features

enum class TimeSkipDay {
  Yesterday,
  Today,
  Tomorrow,
}
