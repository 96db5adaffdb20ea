package app.conversation

/** Applies the echo-cancellation setting through the playback controller. */
internal class FlagUpdater(
    private val session: ConversationViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        // The flag is forwarded unchanged, so true and false both reach the controller.
        session.playbackController.setEchoCancellation(enabled)
    }
}
