package app.transcripts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.content.TranscriptsContent
import app.core.BlueBackgroundScreen
import app.footer.TranscriptsFooter
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.viewstate.ViewState
import transcript.ErrorState
import transcript.InitialState
import transcript.LoadedState
import transcript.LoadingState
import transcript.TranscriptItemViewState
import transcript.TranscriptsState

/**
 * Only LoadedState shows content. InitialState and ErrorState leave the box empty, and
 * LoadingState shows a spinner.
 */
@Composable
fun TranscriptsScreen(
    state: TranscriptsState,
    onBack: (ViewState) -> Unit,
    onSend: (String) -> Unit,
    onDelete: (TranscriptItemViewState) -> Unit,
    onRetry: (List<*>) -> Unit,
    onSelect: () -> Unit,
    onCopy: () -> Unit,
    onShare: () -> Unit,
    onExpand: () -> Unit,
    onFilter: () -> Unit,
    onSearch: (TranscriptsState) -> Unit,
    onClose: () -> Unit
) {
    BlueBackgroundScreen {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .background(LocalAppColors.current.panelBackground, LocalAppShapes.current.panelShape),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Weight 1f gives this box all the height the footer leaves, which keeps the footer at
            // the bottom.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                when (state) {
                    InitialState -> Unit
                    LoadingState -> CircularProgressIndicator(color = LocalAppColors.current.accent)
                    is LoadedState -> {
                        // Keyed on onSearch and state, so TranscriptsContent gets the same lambda
                        // until either changes. This avoids needless recomposition.
                        val onOpen = remember(onSearch, state) { { onSearch(state) } }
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
                            onOpen,
                            onClose
                        )
                    }
                    is ErrorState -> Unit
                }
            }
            // Drawn for every state, including loading and error, so onBack always stays wired to
            // the footer.
            TranscriptsFooter(state.footer, onBack)
        }
    }
}
