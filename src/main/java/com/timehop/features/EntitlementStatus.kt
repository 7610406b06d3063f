/*
 * Three entitlement status outcomes: NoChanges, RelaunchDay and SynchronisationIssue.
 */
package com.timehop.features

enum class EntitlementStatus {
  NoChanges,
  RelaunchDay,
  SynchronisationIssue,
}
