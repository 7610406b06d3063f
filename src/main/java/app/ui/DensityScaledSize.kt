package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** This text size with the user's font scale taken out, for labels that must keep their space. */
@Composable
fun TextUnit.densityScaledSize(): TextUnit = (value / LocalDensity.current.fontScale).sp
