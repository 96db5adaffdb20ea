package app.model

/**
 * The audio source the app records from, stored in settings by its name.
 */
enum class AudioSourceInput(val id: Int) {
    DEFAULT(1)
}
