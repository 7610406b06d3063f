/*
 * Provides a star image that fills its whole area, as content for an animated-visibility block.
 */
package app.banner.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.timehop.R

/**
 * Crop scaling fills the area and keeps the aspect ratio. TopCenter alignment keeps the top of the
 * image, so when the shapes differ, the bottom and the sides are the parts cut off.
 */
internal val PremiumStarsContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        modifier = Modifier.fillMaxSize(),
        painter = painterResource(R.drawable.premium_profile_stars_big),
        contentDescription = "",
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Crop,
    )
}
