/*
 * Connects the card style, action model and sharing services to a TaldaVelMapper that produces the
 * footer's state flow. Visibility comes from componentReady, and changes to actionModel.active
 * reach the mapper through a data-binding callback that is registered in init and removed in
 * onCleared.
 */
package taldavel

import androidx.databinding.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.timehop.sharing.SharingServices
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sharemodel.ActionModel
import ui.card.CardStyle
import visualcomponent.VisualComponent

class TaldaVelViewModel(
    val shareLayoutModel: SharingServices,
    val stateModel: CardStyle,
    val actionModel: ActionModel,
) : ViewModel() {
    /**
     * Starts false and is written by the handler's UpdateVisualComponent branch. Read-only, it
     * becomes the mapper's visibility input.
     */
    val componentReady: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var visualComponent: VisualComponent? = null
    var componentJob: Job? = null

    val activeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Referencing mapper is safe even though it is declared later, because this body runs
            // only after init registers the callback, and by then mapper is set.
            val mapper = mapper
            val active = actionModel.active.get()
            mapper.shareScope.launch {
                mapper.onActiveChanged(active)
            }
        }
    }

    val mapper = TaldaVelMapper(
        actionButtonsFlow = actionModel.actionButtons.asFlow(),
        cardFlow = stateModel.currentComponent.asFlow(),
        shareOffsetFlow = stateModel.shareOffsetFlow,
        shareScope = viewModelScope,
        visibilityFlow = componentReady.asStateFlow(),
    )

    val state: StateFlow<TaldaVelState>

    init {
        viewModelScope.launch {
            // Observation runs in viewModelScope, so it stops when the view model is cleared.
            mapper.observe()
        }
        state = mapper.state
        actionModel.active.addOnPropertyChangedCallback(activeCallback)
    }

    public override fun onCleared() {
        // Without this, the longer-lived action model would keep invoking a callback whose
        // launches target a cancelled scope.
        actionModel.active.removeOnPropertyChangedCallback(activeCallback)
        super.onCleared()
    }
}
