package app.ui.sheet

import androidx.compose.material.ModalBottomSheetState

/**
 * Simple coroutine that triggers dismissing (collapsing) the sheet.
 *
 * This coroutine delegates directly to `ModalBottomSheetState.hide()`.
 */
internal suspend fun ModalBottomSheetState.dismissSheet() = hide()
