/*
 * Three membership levels, None, Trial and Subscribed, with an empty companion object.
 */
package com.timehop.features

enum class MembershipOption {
    None,
    Trial,
    Subscribed,
    ;

    companion object
}
