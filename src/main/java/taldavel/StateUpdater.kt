package taldavel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Kind 0 stores the measured width in the captured state; any other kind puts the captured
 * serializer's annotations (a list) into the descriptor being built.
 */
class StateUpdater(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The argument's type must match the kind, or the cast throws.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // Like WidthChangeListener, this stores the measured width in pixels.
                val coordinates = arg as LayoutCoordinates
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Int>).value = coordinates.size.width
            }
            else -> {
                val builder = arg as ClassSerialDescriptorBuilder
                // This assignment replaces the builder's annotation list instead of appending to
                // it.
                builder.annotations = target as List<Annotation>
            }
        }
    }
}
