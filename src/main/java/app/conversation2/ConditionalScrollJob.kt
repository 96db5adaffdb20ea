/*
 * Scrolls the list to its last item only while isScrolling is false; max keeps the target at index
 * 0 for an empty list.
 */
package app.conversation2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.math.max

internal class ConditionalScrollJob(
    private val listState: LazyListState,
    private val isScrolling: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        if (!isScrolling.value) {
            listState.scrollToItem(max(listState.layoutInfo.totalItemsCount - 1, 0))
            isScrolling.value = false
        }
    }
}
