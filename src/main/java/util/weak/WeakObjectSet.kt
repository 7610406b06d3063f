package util.weak

import java.util.Collections
import java.util.WeakHashMap

/**
 * Members vanish once no other strong reference to them remains.
 */
object WeakObjectSet {

    // not concurrent access safe
    val weakSet = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
}
