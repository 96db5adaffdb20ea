/*
 * Effect block that scrolls by the distance between the current scroll value and the selection
 * end, e.g. by 60 from 40 to an end of 100. ScrollState keeps the result within its range.
 */
package app.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

class BoxSizeCoroutine(
    val scrollState: ScrollState,
    val value: TextFieldValue,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val selection = value.selection
        // the end index of the selection
        scrollState.scrollBy(
            (selection.end - scrollState.value).toFloat()
        )
    }
}
