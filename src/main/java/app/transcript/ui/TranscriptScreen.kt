/*
 * Renders a saved transcript from a TranscriptViewState. The back button is always shown. While
 * loading, only a centred spinner follows it; otherwise the screen shows the editable title, a
 * date, time and duration line, and a lazily built list of speaker blocs. Title edits stay in
 * local remembered state and reach the caller only when the rename button is pressed.
 */
package app.transcript.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.sizes.AppDimens
import app.transcript.state.TranscriptViewState
import me.ava.android.R

object TranscriptScreen {
    /**
     * One saved transcript: its title (editable, [onRename] saves it), when it was and how long,
     * then each bloc with its speaker.
     */
    @Composable
    fun Transcript(transcript: TranscriptViewState, onRename: (String) -> Unit, onBack: () -> Unit) {
        val colors = AppDimens.LocalColors.current
        val dimens = AppDimens.LocalDimens.current
        Column(Modifier.fillMaxSize().padding(dimens.S)) {
            TextButton(onBack) { Text(stringResource(R.string.transcripts_back)) }
            if (transcript.isLoading) {
                CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                // Returning from the Column lambda stops composing anything below the spinner
                // while loading, but the back button above it stays usable.
                return@Column
            }
            // This is keyed on transcript.title, so a new title arriving in the state replaces the
            // local text and drops any unsaved edit.
            val title = remember(transcript.title) { mutableStateOf(transcript.title) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the field all the row width the rename button does not take.
                TextField(title.value, { title.value = it }, Modifier.weight(1f))
                // This passes the edited text as typed, including an empty or unchanged title.
                TextButton({ onRename(title.value) }) { Text(stringResource(R.string.transcript_rename)) }
            }
            // Empty parts are still joined, so a missing date gives " · 10:00 · 5 min" with a
            // leading separator.
            Text(listOf(transcript.date, transcript.time, transcript.duration).joinToString(" · "), color = colors.bodyText)
            LazyColumn(Modifier.fillMaxWidth()) {
                // No key is given, so blocs are identified by their position in the list.
                items(transcript.blocs) { bloc ->
                    Column(Modifier.padding(vertical = dimens.XS)) {
                        Text(bloc.speaker, color = colors.primary, fontWeight = FontWeight.Bold)
                        Text(bloc.text, color = colors.text)
                    }
                }
            }
        }
    }
}
