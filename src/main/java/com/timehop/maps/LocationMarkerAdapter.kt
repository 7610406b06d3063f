/*
 * Feeds a RecyclerView with a map row followed by one detail row per marker. View types are layout
 * IDs, so onCreateViewHolder inflates the type directly and, for the map row, starts the MapView
 * with onCreate. Binding the map row launches a MapBindCoroutine on the main scope and keeps its
 * Job in mapJob. Binding again, recycling the map holder or detaching from the RecyclerView
 * cancels that job. Detail rows fill the title, time, text and icon from the marker at position
 * minus one.
 */
package com.timehop.maps

import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.timehop.component.LocationMarkers
import com.timehop.component.metadata.ColorPalette
import com.timehop.component.metadata.textColor
import databinding.LocationMapBinding
import dates.formatTime
import holders.MarkerViewHolder
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import spans.TitleBackgroundSpan
import app.ui.ViewUtils

internal class LocationMarkerAdapter(
    private val markers: LocationMarkers,
    private val palette: ColorPalette
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Main-thread scope shared by every map bind; jobs started here are cancelled through mapJob.
     */
    private val scope = MainScope()
    /**
     * Holds the current map bind; each new bind cancels the previous one first, so at most one is
     * kept.
     */
    private var mapJob: Job? = null

    // The first item is the map, followed by one detail row per marker
    override fun getItemCount(): Int = markers.markers.size + 1

    /**
     * Returns layout resource IDs as view types so onCreateViewHolder can pass them straight to
     * inflate; position 0 is the map and, for example, position 3 is the third marker's detail.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) R.layout.location_map else R.layout.location_marker_detail

    override fun onBindViewHolder(
        rawHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder = rawHolder as MarkerViewHolder

        if (position == 0) {
            val markers = markers.markers
            val mapView = LocationMapBinding.bind(holder.itemView).mapView

            // Cancels a bind left from an earlier binding of the map row, so it stops at its next
            // cancellable suspension instead of running alongside the new one.
            mapJob?.cancel()
            mapJob = scope.launch {
                MapBindCoroutine(palette, holder, markers, mapView).run()
            }
        } else {
            // Detail rows are offset by one because row 0 is the map, so position 1 shows
            // markers[0].
            val marker = markers.markers[position - 1]
            holder.itemView.apply {
                val image = findViewById<ImageView>(R.id.category_icon)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.category_icon)
                    )
                val createdAt = findViewById<TextView>(R.id.created_at)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.created_at)
                    )
                val text = findViewById<TextView>(R.id.text)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.text)
                    )
                val title = findViewById<TextView>(R.id.title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.title)
                    )

                // One dimension serves as both the background span's padding (cast to Int) and the
                // shadow radius below.
                val padding = resources.getDimension(com.timehop.fourdotzero.R.dimen.line_background_padding)

                val spannable = SpannableString(marker.title).apply {
                    val bgColor =
                        ViewUtils.resolveThemeColor(
                            title.context,
                            android.R.attr.textColorHighlight
                        )

                    // On API 23 and above the title counts as right-to-left if it has any strong
                    // RTL character; older versions decide by its first strong character. The
                    // result is passed to TitleBackgroundSpan.
                    val isRtl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        TextDirectionHeuristics.ANYRTL_LTR.isRtl(marker.title, 0, marker.title.length)
                    } else {
                        TextDirectionHeuristics.FIRSTSTRONG_LTR.isRtl(
                            marker.title,
                            0,
                            marker.title.length
                        )
                    }

                    setSpan(
                        TitleBackgroundSpan(
                            bgColor,
                            padding.toInt(),
                            isRtl
                        ),
                        0,
                        marker.title.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                title.text = spannable
                title.setTextColor(palette.textColor())
                // A fully transparent shadow draws nothing visible; its radius is set to the same
                // padding as the background span.
                title.setShadowLayer(padding, 0f, 0f, Color.TRANSPARENT)

                // created_at is treated as seconds: multiplying by 1000 gives the milliseconds
                // Date takes, e.g. 90 becomes 90000.
                createdAt.text = Date(marker.created_at * 1000).formatTime(context)

                // Null, empty or whitespace-only text hides the view; otherwise visibility is set
                // back to VISIBLE, since a recycled row may still be GONE from an earlier marker.
                if (marker.text.isNullOrBlank()) {
                    text.visibility = View.GONE
                } else {
                    text.visibility = View.VISIBLE
                    text.text = marker.text
                }

                Glide.with(image).load(marker.category_icon_url).into(image)
            }
        }
    }

    /**
     * Only the map row owns a job, so recycling a detail row leaves the map bind running.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == R.layout.location_map) {
            mapJob?.cancel()
            mapJob = null
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        mapJob?.cancel()
        mapJob = null
    }

    /**
     * Inflates with the application context rather than the parent's; for the map layout,
     * MapView.onCreate(null) runs once here, so the view is created before any bind calls
     * getMapAsync on it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context.applicationContext).inflate(viewType, parent, false).run {
            MarkerViewHolder(this).also {
                if (viewType == R.layout.location_map) LocationMapBinding.bind(it.itemView).mapView.onCreate(
                    null
                )
            }
        }
}
