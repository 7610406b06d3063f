package ui.card

import com.timehop.DayActivity
import com.timehop.component.Card

/**
 * What the day screen's card views share, scoped to one day screen: the screen, the card on
 * screen and the screen's card view model (ScopedViewModelProvider builds it).
 */
class CardStyle(
    val activity: DayActivity,
    val cardState: Card.LiveData,
    val cardViewModel: CardViewModel,
)
