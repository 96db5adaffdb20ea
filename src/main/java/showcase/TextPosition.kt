package showcase

/**
 * Where the message text is drawn against its bubble.
 */
enum class TextPosition {
    TOP,
    MIDDLE,
    BOTTOM,
}
