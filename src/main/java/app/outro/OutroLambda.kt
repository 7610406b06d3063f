/*
 * Supplies two lambdas for the outro: a draw block that renders a square-capped progress arc, and
 * a predicate that decides from a content item's source whether the Google ambient option applies.
 */
package app.outro

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.component.data.FeatureFlagRepository
import com.timehop.component.Content
import com.timehop.data.FeatureFlags
import com.timehop.data.Source
import ui.theme2.Color2

// draws a progress ring starting at the top, sweeping clockwise with the given progress
internal fun gdAmbientConfirmLambda(progress: State<Float>): DrawScope.() -> Unit = {
    drawArc(
        color = Color2.progressArc,
        startAngle = -90f,
        sweepAngle = progress.value * 360,
        useCenter = false,
        style = Stroke(width = 6f, cap = StrokeCap.Square)
    )
}

/**
 * The predicate captures the repository and asks it for the flag on each call, so a changed flag
 * shows up on the next check.
 */
internal fun canShowGoogleAmbientLambda(featureFlagRepository: FeatureFlagRepository): (Content?) -> Boolean = {
    when{
        it == null -> false
        it.metadata.source == Source.GoogleAmbient -> true
        // Plain Google content qualifies only when the repository reports the flag enabled, while
        // ambient content always qualifies and null or other sources never do.
        it.metadata.source == Source.Google -> featureFlagRepository.isEnabled(FeatureFlags.GOOGLE_AMBIENT_ENABLED_ANDROID, false)
        else -> false
    }
}
