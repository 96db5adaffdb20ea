/*
 * Fills the bottom sheet with the participant list. The scribe start, stop and flash callbacks
 * pass straight through from the caller, and the remaining scribe time is read from the accuracy
 * settings.
 */
package app.ui3

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import participants.ParticipantList
import ui.state.AccuracyViewState
import ui.state.SpeakersViewState

@Composable
internal fun SheetContentLayout(
    onStartClick: () -> Unit,
    onStopClick: () -> Unit,
    onFlashingChanged: (Boolean) -> Unit,
    viewState: SpeakersViewState,
    settings: AccuracyViewState,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onSheetHidden: () -> Unit,
) {
    val scribeRemainingMs = settings.remainingScribeTimeMs
    // The list's hide request launches in scope because hiding suspends; DismissSheetAction calls
    // onSheetHidden only after the sheet has finished hiding.
    ParticipantList(
        modifier = null,
        participants = viewState.realSpeakers,
        remainingScribeTimeMs = scribeRemainingMs,
        scribeStatus = viewState.scribeStatus,
        startScribe = onStartClick,
        setFlashEnabled = onFlashingChanged,
        stopScribe = onStopClick,
        hideNormalSheet = {
            scope.launch { DismissSheetAction(sheetState, onSheetHidden)() }
        },
    )
}
