package app.features

import com.timehop.features.FluxMode

/**
 * Source of the flux mode the app is in right now.
 */
interface FluxModeProvider {
    fun current(): FluxMode
}
