/*
 * Stores gate keepers in nested concurrent maps, with the outer map keyed by namespace.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {
    val gatesByNamespace = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()
}
