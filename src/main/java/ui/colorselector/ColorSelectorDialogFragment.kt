/*
 * Hosts the color selector in an untitled dialog with a transparent background, whose only view is
 * a ComposeView rendering ColorSelectorView. Fragment arguments supply the banner color and the
 * header text. The chosen color goes back to the parent fragment manager as a fragment result.
 */
package ui.colorselector

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.timehop.data.ColorSelectorData
import com.timehop.sharing.R
import dialog.BaseDialogFragment

class ColorSelectorDialogFragment : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the title bar and applies the TransparentDialog theme before onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity()).apply {
            setView(ComposeView(requireContext()).apply {
                setContent {
                    // If the arguments or these keys are missing, the color falls back to 0 and
                    // the header to an empty string.
                    val defaultColor = arguments?.getInt("default_banner_color", 0) ?: 0
                    val headerText = arguments?.getString("header_text", "") ?: ""
                    val dismissCallback = remember(this@ColorSelectorDialogFragment) {
                        DismissCallback(this@ColorSelectorDialogFragment)
                    }
                    // Listeners receive a Bundle under the key "selected_color" that holds the
                    // parcelable under "color_data_type". Remembering it per fragment keeps the
                    // same lambda across recompositions.
                    val fragmentResultCallback = remember(this@ColorSelectorDialogFragment) {
                        { newColor: ColorSelectorData ->
                            parentFragmentManager.setFragmentResult(
                                "selected_color",
                                Bundle().apply { putParcelable("color_data_type", newColor) }
                            )
                        }
                    }

                    ColorSelectorView(
                        colorArgb = defaultColor,
                        label = headerText,
                        dismissDialog = dismissCallback,
                        fragmentResultCallback = fragmentResultCallback
                    )
                }
            })
        }.create()
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then, and it replaces the
        // window's default background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
