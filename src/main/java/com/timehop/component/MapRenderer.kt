/*
 * Builds a RecyclerView adapter that shows the given markers in the given palette.
 */
package com.timehop.component

import androidx.recyclerview.widget.RecyclerView
import com.timehop.component.metadata.ColorPalette

interface MapRenderer {
    fun create(markers: LocationMarkers, palette: ColorPalette): RecyclerView.Adapter<out RecyclerView.ViewHolder>
}
