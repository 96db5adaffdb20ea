/*
 * Immutable conversation-screen state: connection mode, the message list, permission flags and
 * modal visibility, all defaulted so that ConversationViewState() is the starting state.
 */
package ui.state

import kotlin.time.Duration.Companion.minutes

/**
 * timeoutCountdownMs starts at five minutes, which is 300000 ms. Both permission flags default to
 * true, and error stays null until a message is set.
 */
data class ConversationViewState(
    val connection: ConnectionMode = ConnectionMode.IDLE,
    val hasTranscript: Boolean = false,
    val messages: List<MessageViewState> = emptyList(),
    val isOnline: Boolean = false,
    val forceClose: Boolean = false,
    val timeoutCountdownMs: Long = 5.minutes.inWholeMilliseconds,
    val error: String? = null,
    val hasPermissionGranted: Boolean = true,
    val hasGooglePermissionGranted: Boolean = true,
    val isSettingsModalVisible: Boolean = false,
    val displaySpeakerIdFirstUsedModal: Boolean = false,
    val conversationRequestHidden: Boolean = false,
    val removeEmptySpace: Boolean = false,
)
