package app.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Waits, then moves on to the next page if the user stayed on this one; after the last page it goes back to the first
suspend fun PagerAutoScroll(pagerState: PagerState, page: Int, scope: CoroutineScope) {
   delay(StepContent.autoScrollDelay)
   // If the user swiped away during the delay, the move is skipped.
   if (pagerState.currentPage == page) {
      val nextPage = page + 1
      // 3 is the page count; wrapping to the first page jumps without animation. The move runs in
      // [scope], so the page change it makes half way does not cancel it.
      scope.launch {
         if (nextPage == 3) {
            pagerState.scrollToPage(0)
         } else {
            pagerState.animateScrollToPage(nextPage)
         }
      }
   }
}
