package app.ui.sheet

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspended helper that hides the bottom‑sheet.
 */
internal suspend fun ModalBottomSheetState.collapseSheet() = hide()
