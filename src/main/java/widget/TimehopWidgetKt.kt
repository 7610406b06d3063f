/*
 * Glance composables for the widget's layouts. The logged-out and post-open screens fill a
 * rounded, tappable background, the daily and error screens share WidgetCard with a title, and
 * AsyncImage loads remote pictures with Glide. launchLoad refreshes widget state off the main
 * thread.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.graphics.drawable.toBitmap
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.unit.ColorProvider
import com.bumptech.glide.Glide
import com.timehop.R
import com.timehop.TimehopApplication
import com.timehop.data.WidgetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the placeholder until Glide finishes. The load restarts when url changes, and remember
 * keeps the bitmap across recomposition.
 */
@Composable
fun AsyncImage(url: String, modifier: GlanceModifier, contentDescription: String) {
    val context = LocalContext.current
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    val placeholder = remember { ImageProvider(R.drawable.widget_background) }
    LaunchedEffect(url) {
        // get() blocks the thread until Glide finishes, so the load runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is not downsized before
            // Crop scales it.
            val size = Int.MIN_VALUE
            // Hardware bitmaps are turned off so the result is a plain software bitmap.
            bitmap = Glide.with(context).load(url).disallowHardwareConfig().submit(size, size)
                .get()
                .toBitmap()
        }
    }
    Image(
        provider = bitmap?.let { ImageProvider(it) } ?: placeholder,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}

@SuppressLint("RestrictedApi")
@Composable
fun NotLoggedInContent(action: (Context) -> Action) {
    val context = LocalContext.current
    // LocalSize gives the widget's current size, which is read here and handed to the body.
    val size = LocalSize.current
    Column(
        modifier = GlanceModifier
            .withWidgetModifiers()
            .background(ColorProvider(R.color.hop_rubber_duck))
            .clickable(action.invoke(context)),
        verticalAlignment = Alignment.Vertical.CenterVertically,
        horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
    ) {
        NotLoggedInBody(size, context)
    }
}

@SuppressLint("RestrictedApi")
@Composable
fun PostOpenContent(action: (Context) -> Action, open: WidgetState.PostOpen) {
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier
            .withWidgetModifiers()
            .background(ColorProvider(R.color.hop_rubber_duck))
            .clickable(action.invoke(context)),
        contentAlignment = Alignment.Center,
    ) {
        PostOpenBody(open, action, context)
    }
}

@Composable
fun DailyContent(daily: WidgetState.Daily, action: (Context) -> Action) {
    val context = LocalContext.current
    val newMemories = daily.memoryCount
    // Zero new memories falls back to the error title. Otherwise the count both picks the plural
    // form and fills it in, so 3 selects the plural form with 3 in the text.
    val title = if (newMemories == 0) {
        context.getString(R.string.widget_error_title)
    } else {
        context.resources.getQuantityString(
            R.plurals.widget_new_memories,
            newMemories,
            newMemories,
        )
    }
    val content = @Composable {
        DailyBackground(daily.backgroundImage, action, context)
    }
    // The action is built once for the card, while the background gets the lambda itself.
    return WidgetCard(title, action.invoke(context), content)
}

@Composable
fun ErrorContent(action: (Context) -> Action) {
    val context = LocalContext.current
    val title = context.getString(R.string.widget_error_title)
    val content = @Composable {
        ErrorBody(action, context)
    }
    return WidgetCard(title, action.invoke(context), content)
}

/**
 * Wraps a titled card body in a full-size, tappable widget background.
 */
@SuppressLint("RestrictedApi")
@Composable
fun WidgetCard(title: String, action: Action, content: @Composable () -> Unit) {
    Box(
        modifier = GlanceModifier.clickable(action).withWidgetModifiers(),
        content = { WidgetCardBody(content, action, title) },
    )
}

fun GlanceModifier.withWidgetModifiers(): GlanceModifier {
    val m = fillMaxSize()
    // cornerRadius needs Android 12 (API 31) or later, so older versions keep square corners; both
    // branches get appWidgetBackground.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        m.cornerRadius(android.R.dimen.system_app_widget_background_radius)
    } else {
        m
    }.appWidgetBackground()
}

/**
 * Each call creates its own scope on the IO dispatcher, so the work is tied to no lifecycle. The
 * returned Job lets the caller cancel or join it.
 */
fun launchLoad(context: Context, state: WidgetState): Job =
    CoroutineScope(Dispatchers.IO).launch {
        (context.applicationContext as TimehopApplication).appComponent
            .widgetStateUpdater()
            .update(state)
    }
