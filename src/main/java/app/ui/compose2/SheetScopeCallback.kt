package app.ui.compose2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shows ([kind] 2) or hides (any other kind) [sheetState]'s sheet in [scope]. */
class SheetScopeCallback(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (kind == 2) sheetState.show() else sheetState.hide()
        }
    }
}
