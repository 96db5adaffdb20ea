package transcript2

/**
 * Scoped by transcriptId, so equal message ids elsewhere are unaffected.
 */
data class UpdateMessageId(
    val transcriptId: String,
    val messageId: String,
    val messageParentId: String //msgId tobe updated with
) : ScribeEvent()
