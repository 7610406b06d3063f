/*
 * Process-wide mutable state: a list of entries, a registered flag, and a listener set.
 */
package sharing.registry

import java.util.concurrent.CopyOnWriteArraySet

internal object ListenerRegistry {
  @JvmField
  val entries = ArrayList<EntryState>()

  class EntryState(var label: String? = null, var attributes: HashMap<String, Any>? = null)

  @JvmField
  var registered: Boolean = false

  /**
   * Iterating this set works on a snapshot, so it can be changed during iteration.
   */
  @JvmField
  val listeners = CopyOnWriteArraySet<Any>()
}
