package com.timehop.data

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.timehop.core.ui.R

@Composable
fun ServiceIcon(
    source: Source,
    modifier: Modifier = Modifier,
    active: Boolean,
) {
    val resId = source.iconRes(active)
    // A zero id means the source has no icon, so nothing is drawn and painterResource is never
    // asked for id 0.
    if (resId == 0) return
    Image(
        painter = painterResource(resId),
        contentDescription = stringResource(R.string.cd_service_icon),
        modifier = modifier,
    )
}

/**
 * Returns the drawable resource id for [this] source, in its active or
 * inactive form depending on [active].
 * Returns 0 for [Source.Timehop], which has no icon.
 */
fun Source.iconRes(active: Boolean): Int = when (this) {
    Source.Facebook -> if (active) R.drawable.ic_facebook_active else R.drawable.ic_facebook_inactive
    Source.Twitter -> if (active) R.drawable.ic_twitter_active else R.drawable.ic_twitter_inactive
    Source.Instagram -> if (active) R.drawable.ic_instagram_active else R.drawable.ic_instagram_inactive
    // Both Google sources share one icon pair.
    Source.Google, Source.GoogleAmbient -> if (active) R.drawable.ic_google_photos_active else R.drawable.ic_google_photos_inactive
    Source.Swarm -> if (active) R.drawable.ic_swarm_active else R.drawable.ic_swarm_inactive
    Source.Dropbox -> if (active) R.drawable.ic_dropbox_active else R.drawable.ic_dropbox_inactive
    Source.Flickr -> if (active) R.drawable.ic_flickr_active else R.drawable.ic_flickr_inactive
    Source.Tumblr -> if (active) R.drawable.ic_tumblr_active else R.drawable.ic_tumblr_inactive
    Source.Photos -> if (active) R.drawable.ic_photo_active else R.drawable.ic_photo_inactive
    // Timehop doesn't have an icon
    Source.Timehop -> 0
}

// Always uses the active icon.
fun android.widget.ImageView.setSourceIcon(source: Source?) {
    // A null source leaves whatever image is already set.
    if (source == null) return
    // For Source.Timehop this passes resource id 0.
    setImageResource(source.iconRes(true))
    if (source != Source.Photos) {
        // The lowercased name is built but not used.
        source.name.replaceFirstChar { it.lowercaseChar() }
    }
}
