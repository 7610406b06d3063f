package com.timehop.analytics.stats

import com.timehop.analytics.Analytics

object ManageSubscriptionStats {
  /**
   * Every key in this object starts with "plus.manage.".
   */
  private const val PLUS_MANAGE = "plus.manage"

  /**
   * Plus Manage Show
   */
  private const val PLUS_MANAGE_SHOWN = "$PLUS_MANAGE.shown"

  fun logManageShow() {
    Analytics.logStatEvent(PLUS_MANAGE_SHOWN)
  }

  /**
   * Plus Manage Restore Purchase
   */
  private const val PLUS_MANAGE_RESTORE = "$PLUS_MANAGE.restore"

  /**
   * This records the tap only. The outcome is logged separately under the ".restore.success" and
   * ".restore.error" keys.
   */
  fun logRestoreClicked() {
    Analytics.logStatEvent(PLUS_MANAGE_RESTORE)
  }

  /**
   * Plus Manage Restore Purchase Error
   */
  private const val PLUS_MANAGE_RESTORE_ERROR = "$PLUS_MANAGE.restore.error"

  fun logRestoreError() {
    Analytics.logStatEvent(PLUS_MANAGE_RESTORE_ERROR)
  }

  /**
   * Plus Manage Restore Purchase Error Code
   */
  fun logRestoreErrorCode(code: String) {
    // The code is appended to the restore error key, for example "plus.manage.restore.error.7".
    // The plain error key is not logged here.
    Analytics.logStatEvent("$PLUS_MANAGE_RESTORE_ERROR.$code")
  }

  /**
   * Plus Manage Restore Purchase Success
   */
  private const val PLUS_MANAGE_RESTORE_SUCCESS = "$PLUS_MANAGE.restore.success"

  fun logRestoreSuccess() {
    Analytics.logStatEvent(PLUS_MANAGE_RESTORE_SUCCESS)
  }

  /**
   * Plus Manage All Perks Click
   */
  private const val PLUS_MANAGE_ALL_PERKS = "$PLUS_MANAGE.see_all_perks"

  fun logAllPerksShow() {
    Analytics.logStatEvent(PLUS_MANAGE_ALL_PERKS)
  }

  /**
   * Plus Manage Get Help Click
   */
  private const val PLUS_MANAGE_HELP = "$PLUS_MANAGE.help"

  fun logHelpClicked() {
    Analytics.logStatEvent(PLUS_MANAGE_HELP)
  }

}
