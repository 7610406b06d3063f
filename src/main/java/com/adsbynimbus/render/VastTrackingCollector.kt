/*
 * Flattens the media files of every creative in the inline ad into one list, sorted with a
 * ThenByComparator built from a MediaFileComparator and adData.extra; any null step in the chain
 * yields an empty list.
 */
package com.adsbynimbus.render

import controller.MediaFileComparator
import controller.ThenByComparator

internal class VastTrackingCollector(val adData: RenderContext) : () -> List<VastDocument.MediaFile> {
    override fun invoke(): List<VastDocument.MediaFile> {
        val creatives = adData.data.ad?.inlineAd?.creatives?.creatives
            ?.filter { !it.mediaFiles.isNullOrEmpty() }
            ?: emptyList<VastDocument.Creative>()

        return creatives
            .flatMap { creative -> creative.mediaFiles ?: emptyList() }
            .sortedWith(ThenByComparator(MediaFileComparator(), adData.extra))
    }
}
