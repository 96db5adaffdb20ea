/*
 * Leaves the call only for the WEBRTC mode, and every other mode does nothing.
 */
package app.conversation

import ui.state.ConnectionMode

internal suspend fun switchModeCoroutine(mode: ConnectionMode, viewModel: ConversationViewModel) {
    when (mode) {
        ConnectionMode.WEBRTC -> viewModel.chatController.leaveCall()
        else -> {}
    }
}
