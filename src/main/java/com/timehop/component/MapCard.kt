@file:JvmName("MapCard")

package com.timehop.component

import androidx.recyclerview.widget.RecyclerView
import com.timehop.component.metadata.ColorPalette
import java.util.ServiceLoader

/**
 * Takes the first registered provider. With none registered, this is
 * null.
 */
val mapRenderer: MapRenderer? = ServiceLoader.load(
    MapRenderer::class.java,
    MapRenderer::class.java.classLoader
).firstOrNull()

/**
 * Sets the adapter for a Maps RecyclerView using the [MapRenderer] loaded by [ServiceLoader].
 */
fun RecyclerView.render(component: Component, palette: ColorPalette?) {
    // Component must be LocationMarkers. A null palette falls back to Sky.
    adapter = mapRenderer?.create(component as LocationMarkers, palette ?: ColorPalette.Sky)
}
