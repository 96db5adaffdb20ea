/*
 * Draws the participant sheet entirely from the values and callbacks its caller passes in. The
 * only state it keeps itself is the flash switch's position. Requesting or stopping a scribe and
 * closing the sheet are all handed back through callbacks, so the scribe section changes only when
 * the caller recomposes the sheet with a new status or remaining time.
 */
package participants

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.avatar.Avatar
import app.sizes.AppDimens
import app.viewstate.ParticipantViewState
import app.websocket.ScribeStatus
import me.ava.android.R

/**
 * The participant sheet: each participant's avatar and name, then the scribe (human captioner)
 * controls: a request button while no scribe is booked, otherwise the minutes left and a stop
 * button; a flash toggle and a close button.
 */
@Composable
fun ParticipantList(
    modifier: Modifier?,
    participants: List<ParticipantViewState>,
    remainingScribeTimeMs: Long,
    scribeStatus: ScribeStatus,
    startScribe: () -> Unit,
    setFlashEnabled: (Boolean) -> Unit,
    stopScribe: () -> Unit,
    hideNormalSheet: () -> Unit,
) {
    // Dimensions, colours and text style come from composition locals, so they follow whatever
    // theme values are provided above this sheet.
    val dimens = AppDimens.LocalDimens.current
    val colors = AppDimens.LocalColors.current
    val style = AppDimens.LocalTypography.current.bodySmall
    // The switch starts off each time this state is created and is not seeded from any value the
    // caller holds.
    val flashEnabled = remember { mutableStateOf(false) }
    // A null modifier falls back to the empty Modifier before width and padding are added.
    Column((modifier ?: Modifier).fillMaxWidth().padding(dimens.L)) {
        participants.forEach { participant ->
            Row(Modifier.padding(vertical = dimens.XS), verticalAlignment = Alignment.CenterVertically) {
                Avatar(Modifier.size(dimens.AvatarSize), participant)
                Text(participant.displayName, Modifier.padding(start = dimens.S), color = colors.text, style = style)
            }
        }
        // Every status other than NONE counts as a booked scribe and gets the remaining-time line
        // and the stop button.
        if (scribeStatus == ScribeStatus.NONE) {
            Button(onClick = startScribe) { Text(stringResource(R.string.participants_request_scribe)) }
        } else {
            // Minutes come from integer division and are rounded down: 179,999 ms shows as 2.
            Text(
                stringResource(R.string.participants_scribe_remaining, remainingScribeTimeMs / 60_000),
                color = colors.text,
                style = style
            )
            Button(onClick = stopScribe) { Text(stringResource(R.string.participants_stop_scribe)) }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.participants_flash), Modifier.weight(1f), color = colors.text, style = style)
            // The local state is set before the callback, so the switch moves even if the caller
            // ignores the new value.
            Switch(checked = flashEnabled.value, onCheckedChange = {
                flashEnabled.value = it
                setFlashEnabled(it)
            })
        }
        TextButton(onClick = hideNormalSheet) { Text(stringResource(R.string.participants_close)) }
    }
}
