package ui.state

import app.serialization2.TranscriptAccuracy
import app.websocket.ScribeStatus
import ui.accuracy.toPlayerAction

/**
 * The conversation's bottom-bar items. Nothing is an empty slot; the scribe button shows as
 * REGULAR, FULL_SCREEN_* or CONNECTED_* depending on the scribe status and orientation.
 */
enum class PlayerAction {
    Nothing,
    Back,
    Detached,
    Review,
    Networking,
    NetworkSetup,
    SpellCheck,
    Accuracy,
    SpellToggled,
    Save,
    Share,
    Open,
    Dark,
    Next,
    AddMedia,
    Done,
    Listening,
    Play,
    Pause,
    PLAY,
    REGULAR,
    FULL_SCREEN_PORTRAIT,
    FULL_SCREEN_LANDSCAPE,
    CONNECTED_PORTRAIT,
    CONNECTED_LANDSCAPE;

    companion object {
        /**
         * Recording toggle, accuracy and typing; the scribe request only with scribe access.
         */
        fun compactModeItems(isRecording: Boolean, hasScribeAccess: Boolean, accuracy: TranscriptAccuracy): List<PlayerAction> =
            listOf(
                Review,
                if (isRecording) NetworkSetup else Networking,
                accuracy.toPlayerAction(),
                if (hasScribeAccess) Open else Nothing,
                SpellCheck,
            )

        /**
         * Full-screen bar: back, and the scribe button for the scribe's status.
         */
        fun fullModeItems(hasScribeAccess: Boolean, scribeStatus: ScribeStatus): List<PlayerAction> =
            listOf(
                Back,
                when {
                    !hasScribeAccess -> Nothing
                    scribeStatus == ScribeStatus.ONGOING -> CONNECTED_PORTRAIT
                    scribeStatus == ScribeStatus.NONE -> REGULAR
                    else -> FULL_SCREEN_PORTRAIT
                },
                Detached,
            )
    }
}
