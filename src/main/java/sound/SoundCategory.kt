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
    WHISPERING("Whispering", Category.SPEECH),
    DOG("Dog", Category.ENVIRONMENT),
    DOORBELL("Doorbell", Category.ENVIRONMENT),
    KNOCK("Knock", Category.ENVIRONMENT),
    BABY_CRY("Baby cry, infant cry", Category.ENVIRONMENT),
    SMOKE_DETECTOR("Smoke detector, smoke alarm", Category.ENVIRONMENT),
    SIREN("Siren", Category.ENVIRONMENT);

    enum class Category(val displayed: Boolean) {
        SILENCE(false),
        SPEECH(false),
        // Everyday sounds around the user, shown on the screen.
        ENVIRONMENT(true),
    }

    companion object {
        val all: List<SoundCategory> = entries
    }
}
