package premium

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The members' header background: one solid colour (placeholder art). */
@Composable
fun PremiumBackground(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize().background(Color(0xFF002435)))
}
