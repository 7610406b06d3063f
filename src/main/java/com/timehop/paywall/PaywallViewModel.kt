package com.timehop.paywall

import androidx.lifecycle.ViewModel

/** The plans sheet's state: the plans offered, buying and restoring. */
class PaywallViewModel : ViewModel() {

    /** What the paywall is opened for. */
    enum class Mode { ADS }
}
