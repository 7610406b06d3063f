/*
 * Immutable value pairing a gate name with its on or off flag.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
