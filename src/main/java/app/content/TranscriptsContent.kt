/*
 * Draws one Data snapshot as the transcripts screen and reports each user action through its
 * callbacks, so every change shown here has to come back in a new Data. The column stacks the
 * banner, the search field, the toolbar and the list, and the list takes the height left over. The
 * delete dialog is composed after the column rather than inside it. Paging is driven from the
 * list's last item and refreshing from the pull gesture, both read from the page flags in state.
 */
package app.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.sizes.AppDimens
import me.ava.android.R
import transcript.Data
import transcript.TranscriptItemViewState

/**
 * The loaded transcripts list: the save-transcripts banner while saving is off, the search field,
 * the edit bar, a row a transcript (bold while unread; tapped, it opens, or in edit mode toggles its
 * selection) and, while more pages may follow, a spinner that asks for the next one. Pulled down,
 * the list loads again from its first page.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TranscriptsContent(
    state: Data,
    onSearch: (String) -> Unit,
    onToggle: (TranscriptItemViewState) -> Unit,
    onDelete: (List<*>) -> Unit,
    onSelectAll: () -> Unit,
    onEdit: () -> Unit,
    onShowDelete: () -> Unit,
    onHideDelete: () -> Unit,
    onNextPage: () -> Unit,
    onOpen: (TranscriptItemViewState) -> Unit,
    onSaveTranscripts: () -> Unit,
    onRefresh: () -> Unit,
) {
    val colors = AppDimens.LocalColors.current
    val dimens = AppDimens.LocalDimens.current
    Column(Modifier.fillMaxSize()) {
        // The banner shows only while saving is off, and its button leaves the change to
        // onSaveTranscripts.
        if (!state.isSavePermissionGranted) {
            Row(Modifier.fillMaxWidth().padding(dimens.S), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.transcripts_save_off), Modifier.weight(1f), color = colors.bodyText)
                TextButton(onSaveTranscripts) { Text(stringResource(R.string.transcripts_save_on)) }
            }
        }
        // The field shows state.searchQuery only, so typed text appears only once onSearch feeds
        // it back through a new state.
        TextField(state.searchQuery, onSearch, Modifier.fillMaxWidth(), placeholder = { Text(stringResource(R.string.transcripts_search)) })
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            if (state.isSearchLoading || state.isLongLoadingVisible) CircularProgressIndicator(Modifier.padding(dimens.XS))
            // This empty weighted row fills the free width and pushes the edit buttons to the end
            // of the toolbar.
            Row(Modifier.weight(1f)) {}
            if (state.isEditing) {
                TextButton(onSelectAll) { Text(stringResource(R.string.transcripts_select_all)) }
                TextButton(onShowDelete) { Text(stringResource(R.string.transcripts_delete)) }
            }
            // The same button enters and leaves edit mode, and its label follows state.isEditing.
            TextButton(onEdit) { Text(stringResource(if (state.isEditing) R.string.transcripts_done else R.string.transcripts_edit)) }
        }
        // The empty message waits until no page is loading, so it does not flash while the first
        // page is being fetched.
        if (state.transcripts.isEmpty() && !state.page.isLoading) {
            Text(stringResource(R.string.renderer_message), Modifier.padding(dimens.L), color = colors.bodyText)
        }
        // The refresh indicator spins while the first page loads, whether the pull or something
        // else started that load.
        val refresh = rememberPullRefreshState(state.page.isFirstLoading, onRefresh)
        Box(Modifier.weight(1f).pullRefresh(refresh)) {
            LazyColumn(Modifier.fillMaxSize()) {
                // Rows are keyed by id so they keep their place across reloads; LazyColumn rejects
                // two items with the same id.
                items(state.transcripts, key = { it.id }) { item ->
                    Row(
                        Modifier.fillMaxWidth().clickable { if (state.isEditing) onToggle(item) else onOpen(item) }.padding(dimens.S),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (state.isEditing) Checkbox(item.isSelected, { onToggle(item) })
                        Column(Modifier.weight(1f)) {
                            Text(item.title.orEmpty(), color = colors.primaryText, fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.Bold)
                            // Null parts are dropped before joining, so a date of "Mon", a null
                            // time and a duration of "5 min" give "Mon · 5 min".
                            Text(listOfNotNull(item.date, item.time, item.duration).joinToString(" · "), color = colors.bodyText)
                            Text(item.snapshot, color = colors.text, maxLines = 2)
                        }
                    }
                    Divider(color = colors.divider)
                }
                // This spinner row is the list's last item and exists only while a page is
                // loading.
                if (state.page.isLoading) {
                    item {
                        CircularProgressIndicator(Modifier.padding(dimens.S))
                        // Keyed on the list size, the effect asks for a page when the row first
                        // appears and again each time a page arrives while the row is still there.
                        LaunchedEffect(state.transcripts.size) { onNextPage() }
                    }
                }
            }
            PullRefreshIndicator(state.page.isFirstLoading, refresh, Modifier.align(Alignment.TopCenter))
        }
    }
    // Confirming closes the dialog first and then hands onDelete the list as shown, with each
    // item's isSelected flag.
    if (state.isDeleteModalVisible) {
        AlertDialog(
            onDismissRequest = onHideDelete,
            text = { Text(stringResource(R.string.transcripts_delete_question)) },
            confirmButton = {
                TextButton({ onHideDelete(); onDelete(state.transcripts) }) { Text(stringResource(R.string.transcripts_delete)) }
            },
            dismissButton = { TextButton(onHideDelete) { Text(stringResource(R.string.transcripts_cancel)) } },
        )
    }
}
