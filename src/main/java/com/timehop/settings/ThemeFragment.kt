/*
 * Compose-only settings screen that reads the context's theme once per view creation, outside
 * setContent, so the theme stays fixed while composing. That theme and the fragment pass through
 * the themed scaffold into ThemeSettings.
 */
package com.timehop.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.timehop.ui.data.CustomTheme
import settings.theme.CustomThemeScreen
import settings.theme.CustomThemeViewModel
import ui.theme.themeFor
import ui.theme2.AppTheme

class ThemeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireActivity()).apply {
        val currentTheme = requireContext().themeFor()
        setContent {
            AppTheme.themedScaffold {
                ThemeSettings(this@ThemeFragment, currentTheme)
            }
        }
    }
}

/** The theme chooser, in the theme the screen opened with, its view model from the host's factory. */
@Composable
fun ThemeSettings(fragment: Fragment, currentTheme: CustomTheme) {
    // remember does this lookup once per composition, and activity scope means the view model
    // outlives this fragment.
    val model = remember { ViewModelProvider(fragment.requireActivity())[CustomThemeViewModel::class.java] }
    CompositionLocalProvider(AppTheme.LocalCustomTheme provides currentTheme) {
        CustomThemeScreen(model)
    }
}
