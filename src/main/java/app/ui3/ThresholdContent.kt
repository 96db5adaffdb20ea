/*
 * Shows a number stepper bound to visibleInitialSeconds next to a timed OK button. The stepper
 * writes into the shared state, and OK reads it when pressed.
 */
package app.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sizes.AppDimens
import ui.state.SpeakersViewState
import app.util2.AppUtils
import app.websocket.Timeouts
import widgets.CommonWidgets

@Composable
fun ThresholdContent(
    currentSpeaker: Int,
    visibleInitialSeconds: MutableState<Int>,
    speakersListState: SpeakersViewState,
    onSelectSpeaker: (Int) -> Unit,
    onDismissWarn: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The first flag is true only when the value exceeds both 2 and currentSpeaker, and the
        // second only below 15; for example, value 3 with currentSpeaker 3 gives false and true.
        CommonWidgets.NumberStepper(
            visibleInitialSeconds.value > 2 && visibleInitialSeconds.value > currentSpeaker,
            visibleInitialSeconds.value < 15,
            visibleInitialSeconds.value,
            remember(visibleInitialSeconds) { { value: Int -> visibleInitialSeconds.value = value } }
        )
        // The click lambda is remembered on its two inputs and reads .value at click time, so it
        // reports the latest stepper value.
        AppUtils.TimedButton(
            Modifier.padding(start = AppDimens.LocalDimens.current.XL).width(120.dp),
            if (speakersListState.isEditNumberBannerTimerEnabled) Timeouts.TIMEOUT_MS else -1L,
            CommonWidgets.stringRes(android.R.string.ok),
            remember(onSelectSpeaker, visibleInitialSeconds) { { onSelectSpeaker(visibleInitialSeconds.value) } },
            onDismissWarn
        )
    }
}
