package com.timehop.settings.managesubscription

import com.timehop.settings.R

/** A member's subscription as the manage-subscription screen shows it; FixMe is a payment the store could not take. */
enum class SubscriptionStatus(val stringResId: Int) {
    Active(R.string.active),
    InTrial(R.string.in_trial),
    Cancelled(R.string.cancelled),
    TrialCancelled(R.string.cancelled),
    FixMe(R.string.fix_me),
}
