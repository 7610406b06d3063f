package holders

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/** Takes the map card's taps, so that a tap on the map opens nothing (the card's map is a picture). */
class MapClickDismisser : GoogleMap.OnMapClickListener {
    override fun onMapClick(point: LatLng) = Unit
}
