package app.conversation2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.math.max

/**
 * Scrolls the list to its last item and then clears [isScrolling].
 */
internal class ScrollToEndJob(
    private val listState: LazyListState,
    private val isScrolling: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Clamped with max so an empty list scrolls to 0; with 5 items it scrolls to index 4.
        listState.scrollToItem(max(listState.layoutInfo.totalItemsCount - 1, 0))
        isScrolling.value = false
    }
}
