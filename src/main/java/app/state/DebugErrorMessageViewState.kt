package app.state

/**
 * One row of the debug error list; date is held as display text.
 */
data class DebugErrorMessageViewState(
    val level: HearingType,
    val type: String,
    val message: String,
    val date: String,
)
