package app.conversation

/** Writes [active] into the view state and then into the stored voicing setting. */
internal class ActiveStateSetter(
    private val session: ConversationViewModel,
    private val active: Boolean,
) {
    suspend operator fun invoke() {
        // View state changes first; if storing throws, the view state keeps the new value.
        session.connectionManager.viewState.setActive(active)
        session.connectionManager.player.repository.setVoicing(active)
    }
}
