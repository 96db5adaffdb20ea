package app.conversation2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import ui.state.AudioViewState

@OptIn(ExperimentalMaterialApi::class)
suspend fun ConnectionStateSync(
    state: AudioViewState,
    connectionSession: ModalBottomSheetState,
) {
    // Recording calls show(); every other state calls hide(), exactly once.
    if (state.isRecording) {
        connectionSession.show()
    } else {
        connectionSession.hide()
    }
}
