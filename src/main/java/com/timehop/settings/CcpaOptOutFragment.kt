/*
 * Shows the CCPA opt-out toggle and keeps it in step with the stored setting from the
 * activity-scoped SettingsViewModel. User flips are sent back through updateCCPA. A local flag
 * separates writes made by the observer from real clicks, so applying a stored value sends no
 * update. While an update flow runs the toggle is unclickable, and an error resource shows a
 * snackbar.
 */
package com.timehop.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.timehop.analytics.Analytics
import com.timehop.data.Resource
import com.timehop.settings.databinding.CcpaOptOutBinding
import com.timehop.settings.viewmodels.SettingsViewModel
import com.timehop.ui.viewmodels.AlertViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion

class CcpaOptOutFragment : Fragment() {
    private val settingsViewModel: SettingsViewModel by activityViewModels()

    override fun
            onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CcpaOptOutBinding.inflate(inflater, container, false)
        // Set only while the observer writes isChecked, so the change listener, which fires during
        // that write, ignores it.
        var applyingStoredValue = false
        settingsViewModel.ccpaEnabled().observe(viewLifecycleOwner) { optOut ->
            applyingStoredValue = true
            binding.ccpaToggle.isChecked = optOut
            applyingStoredValue = false
        }

        // Flips arriving while isClickable is false send no update.
        binding.ccpaToggle.setOnCheckedChangeListener { button, isChecked ->
            if (applyingStoredValue) return@setOnCheckedChangeListener
            // The toggle stays disabled until the update flow completes
            if (button.isClickable) {
                button.isClickable = false
                // onCompletion restores clickability on success, error or cancellation.
                lifecycleScope.launch {
                    settingsViewModel.updateCCPA(isChecked)
                        .onCompletion { button.isClickable = true }
                        .collect {
                            if (it.status == Resource.Status.ERROR) {
                                withContext(Dispatchers.Main) {
                                    AlertViewModel.snack(binding.root, resources.getString(R.string.failed_to_change_setting))
                                }
                            }
                        }
                }
            }
        }

        // Logs one count each time the view is created.
        return binding.root.also {
            Analytics.logCount("android.settings.control_my_data.opt_out.shown", 1)
        }
    }
}
