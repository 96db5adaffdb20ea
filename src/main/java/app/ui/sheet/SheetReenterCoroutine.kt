package app.ui.sheet

import androidx.compose.material.ModalBottomSheetState

/**
 * Simple helper that triggers re‑entering the bottom‑sheet.
 *
 * It is semantically equivalent to `enterSheet()`.
 */
internal suspend fun ModalBottomSheetState.reenterSheet() = show()
