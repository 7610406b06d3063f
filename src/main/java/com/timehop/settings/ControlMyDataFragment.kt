/*
 * Fills a fragment with a Compose view that renders the control-my-data screen, passing the
 * hosting activity and null for its other two arguments.
 */
package com.timehop.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import common.ControlMyDataScreen

class ControlMyDataFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        val composeViews = ComposeView(activity)
        composeViews.setContent {
            ControlMyDataScreen(activity, null, null)
        }
        return composeViews
    }
}
