/*
 * Shows the label of the option held in a mutable state as bold 20sp text; reading the state here
 * recomposes the text whenever the value changes.
 */
package app.ui.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.picker.PickerOption
import app.picker.optionLabel

@Composable
fun StateTextButton(textState: MutableState<PickerOption>) {
        Text(
            text = optionLabel(textState.value),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
}
