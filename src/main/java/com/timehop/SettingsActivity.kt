package com.timehop

import android.content.Context
import android.content.Intent
import app.profile.MainActivity

/**
 * The settings screen as the day screen's banner and the older screens start it, by this name.
 * The older day screens (`MyDayActivity`, `IssueActivity`) and the alert dialog's settings button
 * open it through their own launch forms.
 */
class SettingsActivity : MainActivity() {
    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)

        @JvmStatic
        fun newIntent(context: Context): Intent = getLaunchIntent(context)
    }
}
