/*
 * Builds a three-page intro carousel of heading, body text and image that advances on its own.
 * PagerSection owns the pager state, hands page indexes to PagerPageContent, which picks one of
 * the step functions, and gives the same state to LoadingDotsBox. A LaunchedEffect keyed on the
 * current page runs PagerAutoScroll, which waits autoScrollDelay and then moves to the next page
 * or wraps to the first.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.sizes.AppDimens
import me.ava.android.R
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

object StepContent {
   /**
    * Top gap above each step image, kept as a plain float and turned into 58.dp where it is used.
    */
   val spacing: Float = 58f
   /**
    * Time a page must stay current before it advances; a swipe within these 3.6 seconds restarts
    * the wait from the new page.
    */
   val autoScrollDelay: Duration = 3.6.seconds

   @Composable
   fun stepOneContent() {
      // The three step functions share this layout and differ only in their string and image
      // resources: a centered column with XL side padding, a primary displayLarge heading, a
      // secondary bodyMedium text and the image.
      Column(
    Modifier.fillMaxWidth(1.0f).padding(horizontal = AppDimens.LocalDimens.current.XL),
         horizontalAlignment = Alignment.CenterHorizontally
      ) {
         Text(
            stringResource(R.string.stress_stepist),
    Modifier.padding(top = AppDimens.LocalDimens.current.HeadingPaddingTop),
            color = AppDimens.LocalColors.current.primary,
            textAlign = TextAlign.Center,
            style = AppDimens.LocalTypography.current.displayLarge
         )
         Text(
            stringResource(R.string.help_you_understand),
    Modifier.padding(top = AppDimens.LocalDimens.current.BodyPaddingTop).fillMaxWidth(1.0f),
            color = AppDimens.LocalColors.current.secondary,
            textAlign = TextAlign.Center,
            style = AppDimens.LocalTypography.current.bodyMedium
         )
         Image(
            painterResource(R.drawable.intro_1),
            stringResource(R.string.intro_image_1_desc),
    Modifier.padding(top = spacing.dp)
         )
      }
   }

   @Composable
   fun stepTwoContent() {
      Column(
    Modifier.fillMaxWidth(1.0f).padding(horizontal = AppDimens.LocalDimens.current.XL),
         horizontalAlignment = Alignment.CenterHorizontally
      ) {
         Text(
            stringResource(R.string.body_ecg_freshness),
    Modifier.padding(top = AppDimens.LocalDimens.current.HeadingPaddingTop),
            color = AppDimens.LocalColors.current.primary,
            textAlign = TextAlign.Center,
            style = AppDimens.LocalTypography.current.displayLarge
         )
         Text(
            stringResource(R.string.manage_your_body),
    Modifier.padding(top = AppDimens.LocalDimens.current.BodyPaddingTop).fillMaxWidth(1.0f),
            color = AppDimens.LocalColors.current.secondary,
            textAlign = TextAlign.Center,
            style = AppDimens.LocalTypography.current.bodyMedium
         )
         Image(
            painterResource(R.drawable.intro_2),
            stringResource(R.string.intro_image_2_desc),
    Modifier.padding(top = spacing.dp)
         )
      }
   }

   @Composable
   fun stepThreeContent() {
      Column(
    Modifier.fillMaxWidth(1.0f).padding(horizontal = AppDimens.LocalDimens.current.XL),
         horizontalAlignment = Alignment.CenterHorizontally
      ) {
         Text(
            stringResource(R.string.efficiently_correct_measurement),
    Modifier.padding(top = AppDimens.LocalDimens.current.HeadingPaddingTop),
            color = AppDimens.LocalColors.current.primary,
            textAlign = TextAlign.Center,
            style = AppDimens.LocalTypography.current.displayLarge
         )
         Text(
            stringResource(R.string.measuring_pressure_instantly),
    Modifier.padding(top = AppDimens.LocalDimens.current.BodyPaddingTop).fillMaxWidth(1.0f),
            color = AppDimens.LocalColors.current.secondary,
            textAlign = TextAlign.Center,
            style = AppDimens.LocalTypography.current.bodyMedium
         )
         Image(
            painterResource(R.drawable.intro_3),
            stringResource(R.string.intro_image_3_desc),
    Modifier.padding(top = spacing.dp)
         )
      }
   }

   /**
    * ModifierPage is applied to the pager alone, not to the dots below it.
    */
   @Composable
   fun PagerSection(ModifierPage: Modifier) {
      // Three pages, matching the three branches in PagerPageContent and the wrap at 3 in
      // PagerAutoScroll; a larger count would show blank pages that auto-scroll never reaches.
      val pagerState: PagerState = rememberPagerState(pageCount = { 3 })
      // Reading currentPage here makes the section recompose when the current page changes, which
      // hands LaunchedEffect a new key; for example, after a swipe from 0 to 1 the effect restarts
      // and waits 3.6 seconds again before moving to page 2.
      val currentPage: Int = pagerState.currentPage
      val coroutineScope: CoroutineScope = rememberCoroutineScope()

      // Restarts the auto-scroll timer each time the page changes
      LaunchedEffect(currentPage) {
         // The timer runs in the effect's own scope, so a page change cancels the outdated timer
         // before it can advance the pager; the move itself runs in the composition-wide scope.
         PagerAutoScroll(pagerState, currentPage, coroutineScope)
      }

      HorizontalPager(
         state = pagerState,
         modifier = ModifierPage,
         pageContent = PagerPageContent
      )

      // Receives the same pagerState as the pager, so both follow one page index.
      LoadingDotsBox(
         pagerState,
    Modifier.padding(top = 100.dp),
         activeColor = AppDimens.LocalColors.current.primary,
         inactiveColor = AppDimens.LocalColors.current.hint
      )
   }
}
