package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.timehop.fourdotzero.R

/** Shown while a paused streak is resumed, or, with the error flag, when resuming failed. */
class StreakUnpauseDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val error = arguments?.getBoolean(ARG_ERROR) == true
        isCancelable = error
        val builder = AlertDialog.Builder(requireContext())
        return if (error) {
            builder.setMessage(R.string.streak_unpause_error).setPositiveButton(android.R.string.ok, null).create()
        } else {
            builder.setMessage(R.string.streak_unpausing).create()
        }
    }

    companion object {
        private const val ARG_ERROR = "error"

        /** The dialog now showing, if any. */
        var instance: StreakUnpauseDialog? = null

        fun dismissCurrent() {
            instance?.dismissAllowingStateLoss()
            instance = null
        }

        /** Replaces the dialog showing with the error. */
        fun showError(fragmentManager: FragmentManager) {
            dismissCurrent()
            StreakUnpauseDialog().apply { arguments = bundleOf(ARG_ERROR to true) }
                .show(fragmentManager, StreakUnpauseDialog::class.java.name)
        }
    }
}
