/*
 * Orders subscription items by their period unit, with a missing period or unit sorting before any
 * present one.
 */
package app.paywall

import com.timehop.paywall.SubscriptionItem
import java.util.Comparator

class SubscriptionUnitComparator : Comparator<SubscriptionItem> {
    override fun compare(a: SubscriptionItem, b: SubscriptionItem): Int {
        return compareValues(
            a.period?.unit,
            b.period?.unit,
        )
    }
}
