package app.membership

import com.timehop.features.MembershipOption

/**
 * True for a trial or a paid subscription; None is the only option below trial.
 */
fun MembershipOption.isTrialOrAbove(): Boolean = this != MembershipOption.None
