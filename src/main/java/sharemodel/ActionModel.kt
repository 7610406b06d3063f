package sharemodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.component.data.FeatureFlagRepository
import com.timehop.component.metadata.Action
import ui.card.CardStyle

/**
 * What the share bar can do for its card: the card's action buttons (the call to action), whether
 * Then & Now is offered, and the listener that opens the share screen (action 3).
 */
class ActionModel(
    val stateModel: CardStyle,
    val featureFlags: FeatureFlagRepository,
    val listener: Listener,
) {
    val actionButtons = MutableLiveData<List<Action.Button>?>()
    val active = ObservableBoolean(false)

    fun interface Listener {
        fun onAction(action: Int)
    }
}
