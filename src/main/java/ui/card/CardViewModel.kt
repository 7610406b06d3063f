package ui.card

import androidx.lifecycle.ViewModel

/** The day screen's card view model: one per screen, kept across its configuration changes. */
class CardViewModel : ViewModel()
