package app.ui.sheet

import androidx.compose.material.ModalBottomSheetState

/**
 * Simple coroutine that hides the sheet.
 *
 * This coroutine delegates directly to `ModalBottomSheetState.hide()`.
 */
internal suspend fun ModalBottomSheetState.exitSheet() = hide()
