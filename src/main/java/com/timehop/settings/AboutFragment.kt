/*
 * Hosts the about-settings Compose content in a fragment and routes its privacy and terms taps to
 * navigation actions.
 */
package com.timehop.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.profile.AboutSettingsContent
import app.settings.ui.SettingsSurface

class AboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeViews = ComposeView(requireActivity())
        // Looked up once while the view is created, then captured by both click lambdas.
        val navController = findNavController()
        composeViews.setContent {
            SettingsSurface {
                AboutSettingsContent(
                    onPrivacyClick = { navController.navigate(R.id.about_to_privacy_policy) },
                    onTermsOfUseClick = { navController.navigate(R.id.about_to_terms_of_service) },
                )
            }
        }
        return composeViews
    }
}
