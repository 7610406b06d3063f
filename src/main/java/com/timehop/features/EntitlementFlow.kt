/*
 * Enumerates two entitlement flows, Google and Provisional, with no attached data.
 */
package com.timehop.features

enum class EntitlementFlow {
  Google,
  Provisional,
}
