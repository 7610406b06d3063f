package com.timehop.settings

import K9.AppTheme
import Z9.themeFor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import u0.ComposeView

class ThemeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireActivity()).apply {
        // The theme is read once, when the view is created, and handed unchanged to ThemeSettings.
        val currentTheme = requireContext().themeFor()
        setContent {
            AppTheme {
                ThemeSettings(this@ThemeFragment, currentTheme)
            }
        }
    }
}
