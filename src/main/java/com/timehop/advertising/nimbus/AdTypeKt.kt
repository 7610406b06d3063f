package com.timehop.advertising.nimbus

import com.timehop.advertising.R
import com.adsbynimbus.request.NimbusResponse
import java.util.Locale

/**
 * Maps the response type to an [AdType] by capitalizing its first letter.
 */
internal fun NimbusResponse.getAdType(): AdType {
    // Locale.ROOT makes "video" become "Video" whatever the device locale.
    val localized = type().replaceFirstChar { ch -> ch.uppercase(Locale.ROOT) }
    // Throws IllegalArgumentException when no constant matches.
    return AdType.valueOf(localized)
}

internal fun AdType.getLayoutId(): Int {
    return when (this) {
        AdType.Static -> R.layout.component_nimbus
        AdType.Native -> R.layout.component_nimbus
        AdType.Video -> R.layout.component_nimbus_video
    }
}
