/*
 * Hosts the birthday editor in a Compose view, reading the user from the activity-scoped settings
 * view model and saving the chosen date through it. On success it navigates up; on failure it
 * shows a short error toast only if the fragment still has a context.
 */
package com.timehop.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.profile.BirthdayScreen
import app.settings.ui.SettingsSurface
import app.tornelix.SettingsViewModel

class BirthdayFragment : Fragment() {
    /**
     * Scoped to the activity, so this is the same instance that GetHelpFragment obtains.
     */
    private val viewModel by activityViewModels<SettingsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeViews = ComposeView(requireActivity())

        composeViews.setContent {
            val navController = findNavController()
            SettingsSurface {
                // Collected as state so the screen recomposes whenever the user value changes.
                val user by viewModel.userState.collectAsState()
                // The picker starts from a date: the user's birthday, or 2000-01-01 without one.
                BirthdayScreen(user.birthday ?: "2000-01-01", onSaveClick = { birthday ->
                    viewModel.updateBirthday(birthday, onSuccess = { navController.navigateUp() }, onFailure = {
                        context?.let { ctx -> Toast.makeText(ctx, com.timehop.core.ui.R.string.generic_error_message, Toast.LENGTH_SHORT).show() }
                    })
                })
            }
        }
        return composeViews
    }
}
