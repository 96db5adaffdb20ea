package transcript2

/**
 * Ties a message's new parent and its speaker together in one event.
 */
data class AssignMessageToSpeaker(
    val transcriptId: String,
    val messageId: String, // msgId to be re-assigned to a different parent
    val messageParentId: String, //new message parent
    val speakerId: String,
    val lang: String
): ScribeEvent()
