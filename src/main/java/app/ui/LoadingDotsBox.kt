/*
 * Draws a row of circular dots for a PagerState, one per page. The current page's dot uses the
 * active colour and every other dot uses the inactive colour.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box

/**
 * The pager's page dots: one per page, the current page's in [activeColor].
 */
@Composable
fun LoadingDotsBox(
   pagerState: PagerState,
   modifier: Modifier = Modifier,
   activeColor: Color,
   inactiveColor: Color,
   dotSize: Dp = 8.dp,
) {
   // The gap equals dotSize, so with the 8.dp default and 3 pages the row is 40.dp wide.
   Row(modifier, horizontalArrangement = Arrangement.spacedBy(dotSize)) {
      // pageCount and currentPage are read during composition, so the dots follow the pager. With
      // zero pages nothing is drawn.
      repeat(pagerState.pageCount) { page ->
         Box(
            Modifier.size(dotSize)
               .background(if (page == pagerState.currentPage) activeColor else inactiveColor, CircleShape)
         )
      }
   }
}
