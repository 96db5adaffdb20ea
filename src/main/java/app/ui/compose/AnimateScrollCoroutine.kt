/*
 * Suspends while scrolling the given state by delta, through Compose's scrollBy.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy

internal suspend fun animateScrollCoroutine(scrollableState : ScrollableState,delta:Float,targetValue:Float){
    scrollableState.scrollBy(delta)
}
