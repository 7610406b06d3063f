/*
 * Glance composables that draw the home-screen widget's body for each state: a sign-in prompt, the
 * day's photo with a streak count over it, an error prompt, and a card that holds caller content
 * under a title. Tap actions come in two forms. Some callers pass a factory from Context, which
 * the body invokes while composing. Others pass a built Action. Each body chooses which element
 * gets the click.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.timehop.R
import com.timehop.data.WidgetState

// The bodies the widget's content functions place inside their card or background.

@Composable
fun NotLoggedInBody(size: DpSize, context: Context) {
    // The prompt has no clickable modifier, so this body adds no tap action of its own.
    Text(context.getString(R.string.widget_sign_in), GlanceModifier.padding(8.dp))
}

@Composable
fun PostOpenBody(open: WidgetState.PostOpen, action: (Context) -> Action, context: Context) {
    // Children stack in order inside the Box, so the streak text is drawn over the background
    // image, pinned to the bottom-left corner.
    Box(GlanceModifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
        // With no background URL only the streak text shows, and nothing in this body is
        // clickable.
        open.backgroundImage?.let { DailyBackground(it, action, context) }
        // The count picks the plural form and also fills the format argument. For example, 1 picks
        // the singular entry and 5 the plural one.
        Text(
            context.resources.getQuantityString(R.plurals.widget_streak, open.streakCount, open.streakCount),
            GlanceModifier.padding(12.dp),
            TextStyle(fontSize = 16.sp),
        )
    }
}

@Composable
fun DailyBackground(url: String, action: (Context) -> Action, context: Context) {
    // The action factory is invoked with the context during composition, so a new Action is built
    // each time this composes. The click covers the full widget area.
    AsyncImage(url, GlanceModifier.fillMaxSize().clickable(action.invoke(context)), context.getString(R.string.widget_photo))
}

@Composable
fun ErrorBody(action: (Context) -> Action, context: Context) {
    // Only the error text carries the click, not the space around it.
    Text(context.getString(R.string.widget_error_body), GlanceModifier.padding(12.dp).clickable(action.invoke(context)))
}

@Composable
fun WidgetCardBody(content: @Composable () -> Unit, action: Action, title: String) {
    // The click sits on the full-size Box, so a tap anywhere on the card, including over the
    // content, fires the action.
    Box(GlanceModifier.fillMaxSize().clickable(action), contentAlignment = Alignment.BottomStart) {
        // The content draws first, so the title column lands on top of it at the bottom-left.
        content()
        Column(GlanceModifier.padding(12.dp)) {
            Text(title, style = TextStyle(fontSize = 16.sp))
        }
    }
}
