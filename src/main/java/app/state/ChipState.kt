package app.state

/**
 * State of the debug overlay's floating chip; the chip shows [Content.label]'s text.
 */
data class ChipState(
    val content: Content
) {
    data class Content(val label: Label)

    data class Label(val text: String)
}
