/*
 * When invoked, assembles a v_2 from the RenderContext: its name becomes the first argument and
 * the first media file's value, parsed with Uri.parse, feeds the v_2.f_2 part, while the remaining
 * parts come from fixed defaults.
 */
package com.adsbynimbus.render

import N2.v_2
import N2.x_2
import android.net.Uri
import com.google.common.collect.p_2
import java.util.Collections

internal class VastAdCreator(val adData: RenderContext) : () -> v_2 {
    override fun invoke(): v_2 {
        val clipping = v_2.b_2.a_2()
        v_2.d_2.a_2()
        val streamKeys: List<Nothing> = Collections.emptyList()
        val subtitles = p_2.n
        val live = v_2.e_2.a_2()
        val requestMetadata = v_2.g_2.a
        // Only the first media file counts, and an empty list or a null value on it leaves uri
        // null.
        val uri = adData.mediaFiles.value
            .firstOrNull()?.value
            ?.let { Uri.parse(it) }
        val mediaId = adData.name
        // Without a media file URL the item has no local configuration
        val localConfiguration = if (uri != null) {
            v_2.f_2(uri, null, null, streamKeys, subtitles, -9223372036854775807L)
        } else {
            null
        }
        return v_2(mediaId, v_2.c_2(clipping), localConfiguration, v_2.e_2(live), x_2.B, requestMetadata)
    }
}
