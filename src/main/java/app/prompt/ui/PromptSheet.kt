/*
 * Renders the debug panel in Compose as one scrolling column: account and connection details, the
 * logged errors, three action buttons, a four-field issue form with a priority picker, and the
 * report and hide buttons. The form's text and priority live in remembered state inside this
 * composable. They survive recomposition and stay as they are after a report is sent.
 */
package app.prompt.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.settings2.Priority
import app.sizes.AppDimens
import app.state.DebugViewState
import me.ava.android.R

/** The debug panel, shown over the conversation while [DebugViewState.isVisible] holds. */
object PromptSheet {
    /**
     * The account, connection states, backend and logged errors of [prompt], with actions to copy
     * them ([onCopy]), close the WebSocket ([onCloseWebSocket]) or WebRTC ([onCloseWebRtc]), report
     * an issue ([onReport]: title, ground truth, what happened, what should have happened,
     * priority) and hide the panel ([onHide]).
     */
    @Composable
    fun Prompt(
        prompt: DebugViewState,
        onCopy: () -> Any?,
        onCloseWebSocket: () -> Any?,
        onCloseWebRtc: () -> Any?,
        onReport: (String, String, String, String, Priority) -> Unit,
        onHide: () -> Any?,
    ) {
        val colors = AppDimens.LocalColors.current
        val dimens = AppDimens.LocalDimens.current
        // Four remembered strings, one per form field, in the same order as the labels below and
        // as onReport's first four arguments.
        val fields = remember { List(4) { mutableStateOf("") } }
        // Priority starts at Medium and keeps its value across recompositions.
        val priority = remember { mutableStateOf(Priority.Medium) }
        Column(
            Modifier.fillMaxWidth().background(colors.background).verticalScroll(rememberScrollState()).padding(dimens.L)
        ) {
            Text("${prompt.avaName} ${prompt.avaId}", color = colors.text)
            // The four connection states go by their enum names into one formatted string
            // resource.
            Text(stringResource(R.string.debug_panel_states, prompt.internetConnection.name, prompt.wsConnection.name,
                prompt.webRtcConnection.name, prompt.conversation.name), color = colors.text)
            Text("${prompt.asrModel.name} ${prompt.backendDomain}", color = colors.text)
            // Each logged error gets one line, in list order; an empty list adds no lines.
            prompt.errors.forEach { Text("${it.date} ${it.type}: ${it.message}", color = colors.text) }
            Row {
                TextButton(onClick = { onCopy() }) { Text(stringResource(R.string.debug_panel_copy)) }
                TextButton(onClick = { onCloseWebSocket() }) { Text(stringResource(R.string.debug_panel_close_ws)) }
                TextButton(onClick = { onCloseWebRtc() }) { Text(stringResource(R.string.debug_panel_close_webrtc)) }
            }
            // The label at index i edits fields[i], so reordering this list would mismatch the
            // labels and the values passed to onReport.
            listOf(R.string.debug_panel_title, R.string.debug_panel_gt, R.string.debug_panel_wh, R.string.debug_panel_wshh)
                .forEachIndexed { index, label ->
                    TextField(fields[index].value, { fields[index].value = it }, Modifier.fillMaxWidth(),
                        label = { Text(stringResource(label)) })
                }
            Row {
                // One button per Priority entry; the chosen one is drawn in the primary colour and
                // the others in the text colour.
                Priority.entries.forEach { entry ->
                    TextButton(onClick = { priority.value = entry }) {
                        Text(entry.name, color = if (entry == priority.value) colors.primary else colors.text)
                    }
                }
            }
            Row {
                // Sends the field values and the priority as they stand, so empty fields arrive as
                // empty strings.
                TextButton(onClick = {
                    onReport(fields[0].value, fields[1].value, fields[2].value, fields[3].value, priority.value)
                }) { Text(stringResource(R.string.debug_panel_report)) }
                TextButton(onClick = { onHide() }) { Text(stringResource(R.string.debug_panel_hide)) }
            }
        }
    }
}
