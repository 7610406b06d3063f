/*
 * Holds a global on/off switch and a set of names. When the switch is on, filterEvents edits the
 * given list in place through its iterator and removes every element whose d value is in that set.
 */
package app.events

import com.facebook.appevents.d_2

object EventFilter {
    var enabled: Boolean = false
    val pendingEvents = ArrayList<Any>()
    val blockedNames = HashSet<String>()

    @JvmStatic
    fun filterEvents(events: ArrayList<d_2>) {
        if (!enabled) return
        val it = events.iterator()
        while (it.hasNext()) {
            if (blockedNames.contains(it.next().d)) {
                it.remove()
            }
        }
    }

    class EventBatch {
        var name: String? = null
        var items: ArrayList<Any?>? = null
    }
}
