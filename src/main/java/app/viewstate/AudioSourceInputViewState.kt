package app.viewstate

/**
 * The selected audio source, by its id.
 */
data class AudioSourceInputViewState(val id: Int)
