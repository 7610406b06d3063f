/*
 * Binds the location map layout by finding its map view, and throws with the view's resource name
 * when it is missing.
 */
package databinding

import android.view.View
import com.google.android.gms.maps.MapView
import com.timehop.maps.R

/** The map row's views (layout location_map). */
class LocationMapBinding(val root: View, val mapView: MapView) {
    companion object {
        /**
         * JvmStatic lets Java callers write LocationMapBinding.bind without going through
         * Companion.
         */
        @JvmStatic
        fun bind(view: View) = LocationMapBinding(view, view.findViewById(R.id.map)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.map)))
    }
}
