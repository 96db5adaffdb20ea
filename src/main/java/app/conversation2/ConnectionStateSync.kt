package app.conversation2

import U.r1_2
import ui.state.AudioViewState

suspend fun ConnectionStateSync(
    state: AudioViewState,
    connectionSession: r1_2,
) {
    // Recording calls e(); every other state calls c(), exactly once.
    if (state.isRecording) {
        connectionSession.e()
    } else {
        connectionSession.c()
    }
}
