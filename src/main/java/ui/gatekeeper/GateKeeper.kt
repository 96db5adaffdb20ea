/*
 * Immutable pair of a name and a flag; data class equality compares both fields.
 */
package ui.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
