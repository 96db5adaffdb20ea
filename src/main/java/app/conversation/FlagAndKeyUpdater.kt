package app.conversation

import viewmodel2.ActivityHost

/** Passes the mute flag and the activity to the playback controller. */
internal class FlagAndKeyUpdater(
    private val session: ConversationViewModel,
    private val enabled: Boolean,
    private val key: ActivityHost,
) {
    suspend operator fun invoke() {
        // The activity is passed with the flag on every call, whether muting or unmuting.
        session.playbackController.setMuted(enabled, key)
    }
}
