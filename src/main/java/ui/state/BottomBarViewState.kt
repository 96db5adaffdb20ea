/*
 * Holds the bottom bar's action items together with its display mode.
 */
package ui.state

import app.serialization2.TranscriptAccuracy

/**
 * The defaults pair COMPACT mode with the items from compactModeItems(false, false, Basic).
 */
data class BottomBarViewState(
    val items: List<PlayerAction> = PlayerAction.compactModeItems(false, false, TranscriptAccuracy.Basic),
    val mode: BottomBarMode = BottomBarMode.COMPACT,
)
