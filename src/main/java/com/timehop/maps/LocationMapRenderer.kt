package com.timehop.maps

import androidx.recyclerview.widget.RecyclerView
import com.timehop.component.LocationMarkers
import com.timehop.component.MapRenderer
import com.timehop.component.metadata.ColorPalette

/** The maps module's renderer, which MapCard loads through ServiceLoader: the map, then one row per place. */
class LocationMapRenderer : MapRenderer {
    override fun create(markers: LocationMarkers, palette: ColorPalette): RecyclerView.Adapter<out RecyclerView.ViewHolder> =
        LocationMarkerAdapter(markers, palette)
}
