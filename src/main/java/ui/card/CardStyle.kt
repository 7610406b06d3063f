package ui.card

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.timehop.component.Card
import com.timehop.data.ColorSelectorData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The share state of the card on screen, which the share bar, the share option row and the share
 * screen read: the card to share, how far the share panel is open (0 closed, 1 open), whether the
 * controls are hidden, and where the share started. Changing the card notifies its callbacks.
 */
class CardStyle(val currentComponent: LiveData<Card?>) : BaseObservable() {
    /** The "now" card of a then-and-now share. */
    val secondaryComponent = MutableLiveData<Card?>()
    val shareLabel = MutableLiveData<String?>()
    val shareOffsetFlow = MutableStateFlow(0f)
    val nativeShare = MutableStateFlow(false)
    val isHidden = ObservableBoolean(false)
    val shareSource = MutableStateFlow("Footer")
    /** Whether a save animates the card into the gallery. */
    val saveOption = MutableStateFlow(false)
    /** The colour picked for the share's banner (Share+). */
    val colorSelectorDataFlow = MutableStateFlow<ColorSelectorData>(ColorSelectorData.DefaultOption)

    /** A card is there to share. */
    fun canShare(): Boolean = currentComponent.value != null
}
