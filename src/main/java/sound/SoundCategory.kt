package sound

/**
 * Sounds of the classifier's (YAMNet) label set that the app names, each in a category; label is
 * the classifier's name for it.
 */
enum class SoundCategory(val label: String, val category: Category) {
    SILENCE("Silence", Category.SILENCE),
    SPEECH("Speech", Category.SPEECH),
    SPEECH_SYNTHESIZER("Speech synthesizer", Category.SPEECH),
    CHILD_SPEECH("Child speech, kid speaking", Category.SPEECH),
    WHISPERING("Whispering", Category.SPEECH);

    enum class Category(val displayed: Boolean) {
        SILENCE(false),
        SPEECH(false),
    }

    companion object {
        val all: List<SoundCategory> = entries
    }
}
