/*
 * Maps each pager page index 0, 1 or 2 to its intro step; any other index renders nothing.
 */
package app.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

// One intro step per pager page
val PagerPageContent: @Composable PagerScope.(page: Int) -> Unit = { page ->
   when (page) {
      0 -> StepContent.stepOneContent()
      1 -> StepContent.stepTwoContent()
      2 -> StepContent.stepThreeContent()
   }
}
