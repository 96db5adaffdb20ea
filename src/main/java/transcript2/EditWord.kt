package transcript2


/**
 * offset is the range of the word, marking word in messageId.
 */
data class EditWord(
    val messageId: String,
    val word: String,
    val offset: IntRange
) {
    /** A discarded word is wrapped in '~' (see EditMessageUseCase.discardWord). */
    val isDiscarded: Boolean
        get() = word.length > 1 && word.startsWith("~") && word.endsWith("~")
}
