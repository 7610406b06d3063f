package visualcomponent

import kotlinx.coroutines.flow.Flow

/** A card's content view that tells when it is ready to be shared (a video once it plays). */
interface VisualComponent {
    val componentReadyFlow: Flow<Boolean>
}
