package ui.card

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.timehop.DayActivity
import com.timehop.component.Card
import com.timehop.data.ColorSelectorData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the day screen's card views share, scoped to one day screen: the screen, the card on
 * screen and the screen's card view model (ScopedViewModelProvider builds it). A card's share bar
 * and share sheet keep their share state in one of their own, whose card is theirs: how far the
 * share panel is open (0 closed, 1 open), whether the controls are hidden, where the share
 * started, the colour picked. Changing the card notifies its callbacks.
 */
class CardStyle(
    val activity: DayActivity,
    val cardState: Card.LiveData,
    val cardViewModel: CardViewModel,
) : BaseObservable() {
    /** The card to share. */
    val currentComponent: LiveData<Card> get() = cardState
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
