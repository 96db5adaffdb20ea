package ui

/**
 * How captions run, and so how the microphone's sound indicator is coloured: online, with a human
 * captioner (scribe), or on the device.
 */
enum class SoundIndicatorColor {
    Online,
    Scribe,
    Offline,
}
