@file:JvmName("MapCard")

package com.timehop.component

import androidx.recyclerview.widget.RecyclerView
import com.timehop.component.metadata.ColorPalette
import java.util.ServiceLoader

/**
 * Takes the first registered provider. With none registered, next() throws rather than giving
 * null.
 */
val mapRenderer: MapRenderer? = ServiceLoader.load(
    MapRenderer::class.java,
    MapRenderer::class.java.classLoader
).iterator().next()

/**
 * Sets the adapter for a Maps RecyclerView using the [MapRenderer] loaded by [ServiceLoader].
 */
fun RecyclerView.render(component: Component, palette: ColorPalette?) {
    // Component must be LocationMarkers. A null palette falls back to Sky.
    adapter = mapRenderer?.create(component as LocationMarkers, palette ?: ColorPalette.Sky)
}
