package app.conversation2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Run after each interaction with the message list: the scroll-to-bottom button shows while the
 * list can still scroll towards its end, and hides once the end is reached.
 */
class ScrollButtonVisibilityEffect(
    private val listState: LazyListState,
    private val showScrollButton: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        showScrollButton.value = listState.canScrollForward
    }
}
