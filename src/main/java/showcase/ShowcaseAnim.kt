package showcase

/**
 * How a message fades in or out, in milliseconds.
 */
data class ShowcaseAnim(val duration: Int = 500)
