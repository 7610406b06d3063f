package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Draws the content only once a positive width has been measured.
class DrawIfPositiveWidth(
    private val offsetState: MutableState<Dp>
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        // Nothing is drawn at exactly 0 dp, but any positive width, however small, draws.
        if (offsetState.value > 0.dp) {
            scope.drawContent()
        }
    }
}
