/*
 * Shows the customer center screen: onCreate puts CustomerCenterContent, given this activity,
 * inside AppTheme's themed scaffold as Compose content, then passes the activity to
 * ActivitySetup.configure.
 */
package com.timehop.customercenter

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import ui.theme2.AppTheme
import ui.ActivitySetup

class CustomerCenterActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme.themedScaffold {
                CustomerCenterContent(this@CustomerCenterActivity)
            }
        }
        // Runs only after setContent has returned.
        ActivitySetup.configure(this)
    }
}
