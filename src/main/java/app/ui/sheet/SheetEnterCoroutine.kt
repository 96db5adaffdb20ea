package app.ui.sheet

import androidx.compose.material.ModalBottomSheetState

/**
 * Simple coroutine that triggers entering the bottom‑sheet.
 *
 * This coroutine delegates to `ModalBottomSheetState.show()`.
 */
internal suspend fun ModalBottomSheetState.enterSheet() = show()
