/*
 * Ad formats, each keyed by the lowercase string used in ad unit data.
 */
package com.timehop.advertising

enum class AdType(val typeName: String) {
  Mrec("mrec"),
  Native("native"),
  Fallback("fallback"),
  TopLevel("toplevel"),
  Inline("inline"),
  Any("any"),
}
