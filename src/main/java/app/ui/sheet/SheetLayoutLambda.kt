/*
 * Fills a bottom-sheet column with MeetingUiHelpers.DiagnosticsContent. It passes on the debug
 * state and the three callbacks it was given, plus two closures that each close one of two sheets
 * by launching hide on the stored coroutine scope.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.state.DebugViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import meeting.ui.MeetingUiHelpers

/**
 * Main bottom-sheet layout body.
 * Delegates to MeetingUiHelpers to render the diagnostics panel.
 */
internal class SheetLayoutLambda(
    private val state: DebugViewState,
    private val onDismissRequest: () -> Unit,
    private val onExpand: () -> Unit,
    private val onHide: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val secondSheetState: ModalBottomSheetState
) {

    /**
     * The ColumnScope receiver is not used.
     */
    @Composable
    operator fun invoke(ctx: ColumnScope) {

        // With no keys, remember keeps the first lambda, which holds the scope and sheetState read
        // at that first composition. Launching lets a plain click handler start the suspending
        // hide.
        val hideSheet: () -> Unit = remember {
            { scope.launch { sheetState.hide() } }
        }

        // This works like hideSheet but closes the second sheet. The Job that launch returns is
        // dropped, because the lambda returns Unit.
        val hideSecondSheet: () -> Unit = remember {
            { scope.launch { secondSheetState.hide() } }
        }

        MeetingUiHelpers.DiagnosticsContent(
            state,
            onDismissRequest,
            onExpand,
            onHide,
            hideSheet,
            hideSecondSheet
        )
    }
}
