/*
 * Draws the location markers on the map row's MapView. run prepares a dotted geodesic polyline
 * through every marker in list order, one MarkerOptions per marker and a LatLngBounds covering
 * them all. It then switches to the main dispatcher and hands all of this to MapRenderCoroutine.
 * The render step waits for the GoogleMap, turns off clicks and gestures, adds the polyline, loads
 * each category icon on IO and adds markers as their icons arrive. Finally it moves the camera
 * once the view has a size.
 */
package com.timehop.maps

import android.view.View
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.timehop.component.LocationMarker
import com.timehop.component.metadata.ColorPalette
import holders.MapClickDismisser
import holders.MarkerViewHolder
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger
import app.transform.CircleBackgroundTransformation

internal class MapBindCoroutine(
    private val palette: ColorPalette,
    private val holder: MarkerViewHolder,
    private val markers: List<LocationMarker>,
    private val mapView: MapView
) {

    internal suspend fun run() {
        // Line colour comes from the palette's secondary colour. The pattern alternates dots with
        // gaps of map_gap_size, and geodesic makes each segment follow the earth's curvature.
        val polyline = PolylineOptions()
            .color(palette.secondaryColor)
            .pattern(listOf(Dot(), Gap(holder.itemView.resources.getDimension(R.dimen.map_gap_size))))
            .geodesic(true)
            .jointType(JointType.ROUND)
            .width(holder.itemView.resources.getDimension(R.dimen.map_line_width))

        val iconSize = holder.itemView.resources.getDimensionPixelSize(R.dimen.map_icon_size)
        // Sized to the marker count; index i here matches markers[i], which the zip in
        // MapRenderCoroutine relies on to pair options with their markers.
        val markerOptionsList = ArrayList<MarkerOptions>(markers.size)

        val boundsBuilder = LatLngBounds.Builder()

        for (marker in markers) {
            markerOptionsList.add(
                MarkerOptions()
                    .position(LatLng(marker.latitude, marker.longitude))
                    .title(marker.title)
            )
        }

        // Positions are added in list order, so the polyline joins the markers in the order given;
        // the same points make up the camera bounds.
        for (options in markerOptionsList) {
            boundsBuilder.include(options.position)
            polyline.add(options.position)
        }

        // Calls on the GoogleMap and its views happen on the main thread, so rendering runs under
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            MapRenderCoroutine(
                iconSize = iconSize,
                polyline = polyline,
                mapView = mapView,
                boundsBuilder = boundsBuilder,
                markers = markers,
                markerList = markerOptionsList,
                holder = holder,
                palette = palette
            ).run()
        }
    }

    private class MapRenderCoroutine(
        private val mapView: MapView,
        private val polyline: PolylineOptions,
        private val markerList: ArrayList<MarkerOptions>,
        private val markers: List<LocationMarker>,
        private val holder: MarkerViewHolder,
        private val palette: ColorPalette,
        private val iconSize: Int,
        private val boundsBuilder: LatLngBounds.Builder
    ) {
        suspend internal fun run() {
            // The row itself stops taking clicks; taps on the map go to the MapClickDismisser set
            // below.
            mapView.isClickable = false

            // Turns the callback-based getMapAsync into a suspension that resumes with the
            // GoogleMap once it is ready.
            val map = suspendCoroutine<GoogleMap> { cont ->
                mapView.getMapAsync {
                    cont.resume(it)
                }
            }

            with(map) {
                setOnMapClickListener(MapClickDismisser())
                // Caps zoom at 15, the same fixed zoom used for a single marker.
                setMaxZoomPreference(15f)

                // The map is a static preview: every gesture is off and no map toolbar is shown.
                uiSettings.setAllGesturesEnabled(false)
                uiSettings.isMapToolbarEnabled = false
                addPolyline(polyline)
            }

            // Icons load on IO. Each Glide get blocks for up to 5 seconds. An icon that fails is
            // logged and that marker is added with the default icon.
            markerList.zip(markers).asFlow()
                .map {
                    // Each pair holds the MarkerOptions and the LocationMarker of the same index.
                    // Because of flowOn, this step runs on IO while collect below stays on the
                    // caller's main thread, where addMarker is called one marker at a time.
                    val (marker, locationMarker) = it

                    try {
                        // Glide renders the icon at iconSize by iconSize pixels with a circular
                        // background in the primary colour. get blocks this IO thread until the
                        // bitmap is ready, and the result is set as the icon on the options before
                        // they are emitted.
                        BitmapDescriptorFactory.fromBitmap(
                            Glide.with(holder.itemView)
                                .asBitmap()
                                .transform(CircleBackgroundTransformation(palette.primaryColor))
                                .load(locationMarker.category_icon_url)
                                .submit(iconSize, iconSize)
                                .get(5, TimeUnit.SECONDS)
                        ).run {
                            marker.icon(this)
                        }
                    } catch (e: Exception) {
                        Logger.e(e)
                        marker
                    }
                }
                .catch { throwable -> Logger.e(throwable) }
                .flowOn(Dispatchers.IO)
                .collect { markerOptions ->
                    map.addMarker(markerOptions)
                }

            // Camera bounds need the map's size, so wait for layout if it has not happened yet
            if (!mapView.isLaidOut || mapView.isLayoutRequested) {
                // Runs on the next layout, applying the same camera rules as the already-laid-out
                // branch below.
                mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removes itself first, so the camera is positioned only once and not on
                        // every later layout.
                        view.removeOnLayoutChangeListener(this)

                        // A single point gives bounds with no extent, so the camera centres on it
                        // at zoom 15 instead.
                        if (markerList.size == 1) {
                            map.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    markerList[0].position,
                                    15f
                                )
                            )
                        } else {
                            // Fits all marker positions, keeping iconSize pixels of padding to
                            // each edge so the icons stay inside the view.
                            map.moveCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    boundsBuilder.build(),
                                    iconSize
                                )
                            )

                            // If the fit leaves the camera closer than zoom 14 (for example 15,
                            // when the markers sit close together), one zoomOut is posted,
                            // bringing it to 14.
                            if (map.cameraPosition.zoom > 14.0f) {
                                holder.itemView.post { map.moveCamera(CameraUpdateFactory.zoomOut()) }
                            }
                        }
                    }
                })
            } else {
                // The view already has its size, so the camera is set right away by the same rules
                // as in the listener.
                if (markerList.size == 1) {
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(markerList[0].position, 15f)
                    )
                } else {
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            boundsBuilder.build(),
                            iconSize
                        )
                    )

                    if (map.cameraPosition.zoom > 14.0f) {
                        holder.itemView.post { map.moveCamera(CameraUpdateFactory.zoomOut()) }
                    }
                }
            }
        }
    }
}
