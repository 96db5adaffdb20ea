package app.ui.sheet

import androidx.compose.material.ModalBottomSheetState

/**
 * Simple coroutine that shows the sheet.
 *
 * This coroutine delegates directly to `ModalBottomSheetState.show()`.
 */
internal suspend fun ModalBottomSheetState.exitSheet() = show()
