package onboarding

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** The skip button's label, at a fixed 14 sp. */
@Composable
fun ButtonLabel(text: String?) {
    Text(text.orEmpty(), fontSize = 14.sp)
}
