package screens

import androidx.compose.material.ModalBottomSheetState

/**
 * Unlike initCoroutine and resetCoroutine, this shows the sheet rather than hiding it.
 */
suspend fun ModalBottomSheetState.reloadCoroutine() {
    show()
}
