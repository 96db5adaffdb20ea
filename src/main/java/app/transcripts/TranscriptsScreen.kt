/*
 * Lays out the transcripts screen as a full-size column on the themed background, with a weighted
 * box that renders the current TranscriptState above a footer. Every callback except onBack is
 * passed straight into TranscriptsContent; onBack goes only to the footer.
 */
package app.transcripts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.content.TranscriptsContent
import app.core.BlueBackgroundScreen
import app.footer.TranscriptsFooter
import app.sizes.AppDimens
import app.viewstate.ViewState
import transcript.Data
import transcript.Error
import transcript.TranscriptItemViewState
import transcript.TranscriptState

/**
 * Only Data shows content. Empty and Error leave the box empty, and Idle (before the first page
 * came) shows a spinner.
 */
@Composable
fun TranscriptsScreen(
    state: TranscriptState,
    onBack: (ViewState) -> Unit,
    onSend: (String) -> Unit,
    onDelete: (TranscriptItemViewState) -> Unit,
    onRetry: (List<*>) -> Unit,
    onSelect: () -> Unit,
    onCopy: () -> Unit,
    onShare: () -> Unit,
    onExpand: () -> Unit,
    onFilter: () -> Unit,
    onSearch: (TranscriptItemViewState) -> Unit,
    onClose: () -> Unit,
    onRefresh: () -> Unit,
) {
    BlueBackgroundScreen {
        // weight(1f) here relies on BlueBackgroundScreen giving its content a row or column scope.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .background(AppDimens.LocalColors.current.background),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) lets the box take the space the footer leaves, keeping the footer at the
            // bottom whatever the state shows.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                when (state) {
                    TranscriptState.Empty -> Unit
                    TranscriptState.Idle -> CircularProgressIndicator(color = AppDimens.LocalColors.current.primary)
                    is Data -> {
                        // Callbacks are passed by position, so their order must match the
                        // parameter list of TranscriptsContent.
                        TranscriptsContent(
                            state,
                            onSend,
                            onDelete,
                            onRetry,
                            onSelect,
                            onCopy,
                            onShare,
                            onExpand,
                            onFilter,
                            onSearch,
                            onClose,
                            onRefresh,
                        )
                    }
                    is Error -> Unit
                }
            }
            // The footer sits outside the box, so back navigation is shown in every state,
            // including Idle and Error.
            TranscriptsFooter(onBack)
        }
    }
}
