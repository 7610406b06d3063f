package com.timehop.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import scaffold.SettingsScaffold
import app.tornelix.SettingsViewModel

class BirthdayFragment : Fragment() {
    private val viewModel by activityViewModels<SettingsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeViews = ComposeView(requireActivity())

        composeViews.setContent {
            // Looked up inside setContent, so the controller is resolved when the content is
            // composed rather than when onCreateView runs.
            val navController = findNavController()
            SettingsScaffold {
                BirthdayScreen(this@BirthdayFragment, navController)
            }
        }
        return composeViews
    }
}
