/*
 * Holds one error entry for the debug screen: its level, type, message and date text.
 */
package app.state

import debugstate.ErrorLevel

data class DebugErrorMessageViewState(
    val level: ErrorLevel,
    val type: String,
    val message: String,
    val date: String,
)
