package app.ui.sheet

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspended helper that shows or hides the bottom‑sheet depending on the requested visibility.
 *
 * • If the sheet should be visible            → `show()`
 * • Otherwise, if the sheet is currently open → `hide()`
 */
internal suspend fun ModalBottomSheetState.expandIfVisible(shouldBeVisible: Boolean) {
    // hide() runs from any visible state, Expanded or HalfExpanded, when shouldBeVisible is
    // false.
    if (shouldBeVisible) show()
    else if (isVisible) hide()
}
