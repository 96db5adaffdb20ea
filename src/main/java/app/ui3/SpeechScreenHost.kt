/*
 * Draws a full-screen transcript that can pulse between highlighted and normal colours while
 * vibrating. SpeechScreen keeps only the local colour phase. Whether flashing and speech are on
 * comes from the caller, and every toggle goes out through a callback, so the parent must pass
 * back new values for anything to change. The text colour, background and system-bar style are
 * derived from the phase on each recomposition.
 */
package app.ui3

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.sizes.AppColors
import app.sizes.AppDimens
import kotlinx.coroutines.delay
import transcript.TranscriptText
import ui.state.TextState
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object SpeechScreenHost {

    /**
     * Each phase lasts 250 ms, so one cycle takes 500 ms and the screen pulses twice a second.
     */
    val FlashOnDuration = 0.25.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    val FlashOffDuration = 0.25.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    const val NoneIndex = 0


    @Composable
    fun SpeechScreen(
        viewState: TextState,
        isFlashingEnabled: Boolean,
        onFlashingEnabled: (Boolean) -> Unit,
        onStartSpeechClick: (TextState) -> Unit,
        onStopSpeechClick: () -> Unit,
        onBack: () -> Unit,
    ) {
        // True selects the highlighted colours. The phase starts true and the effect resets it to
        // true, so with flashing off the screen rests on the highlighted colours.
        val isFlashing = remember { mutableStateOf(true) }
        val useDarkTheme = AppDimens.LocalColors.current == AppColors.dark
        val textColor =
            if (isFlashing.value) AppDimens.LocalColors.current.highlightedText
            else AppDimens.LocalColors.current.text
        val backgroundColor =
            if (isFlashing.value) AppDimens.LocalColors.current.highlightedBackground
            else AppDimens.LocalColors.current.background

        // System bar icons follow the current background
        if (useDarkTheme) {
            // Both arguments follow the phase, inverted in the dark palette, so the bar style
            // flips with each colour change.
            AppDimens.SystemBarsStyle(!isFlashing.value, !isFlashing.value)
        } else {
            AppDimens.SystemBarsStyle(isFlashing.value, isFlashing.value)
        }

        // Runs on every recomposition; nothing happens when no controller is available.
        LocalSoftwareKeyboardController.current?.hide()

        val context = LocalContext.current
        // If the service is unavailable, the safe call below simply skips vibration.
        val vibrator = remember { context.getSystemService(Vibrator::class.java) }

        // The effect restarts whenever isFlashingEnabled changes, and the old coroutine is
        // cancelled at its current delay. Resetting the phase first means a cycle interrupted in
        // the normal phase does not leave the screen stuck there.
        LaunchedEffect(isFlashingEnabled) {
            isFlashing.value = true
            // The loop tests the key captured for this effect, which never changes inside it, so
            // the loop ends only by cancellation.
            while (isFlashingEnabled) {
                isFlashing.value = false
                // The vibration lasts FlashOnDuration, the same as the delay that follows, so it
                // spans the normal-colour phase.
                vibrator?.vibrate(
                    VibrationEffect.createOneShot(FlashOnDuration, VibrationEffect.DEFAULT_AMPLITUDE)
                )
                delay(FlashOnDuration)
                isFlashing.value = true
                delay(FlashOffDuration)
            }
        }

        // The background comes before statusBarsPadding, so it fills behind the status bar. The
        // clickable comes after it, so the inset is not tappable but the inner padding is.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .statusBarsPadding()
                .clickable {
                    // A tap stops flashing if it is on; only a tap with flashing off calls onBack.
                    if (isFlashingEnabled) onFlashingEnabled(false) else onBack()
                }
                .padding(
                    horizontal = AppDimens.LocalDimens.current.L,
                    vertical = AppDimens.LocalDimens.current.S
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131231018),
                    contentDescription = stringResource(2131951650)
                )
            }

            // weight(1f) gives the transcript all the height left between the two rows.
            TranscriptText(
                Modifier
                    .padding(top = AppDimens.LocalDimens.current.S)
                    .weight(1f),
                viewState.text,
                textColor,
                viewState.highlight,
                AppDimens.LocalTypography.current.titleMedium.fontSize,
                AppDimens.LocalTypography.current.titleMedium.lineHeight,
                0f,
                3,
                Alignment.CenterVertically
            )

            Row(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .padding(AppDimens.LocalDimens.current.L),
                horizontalArrangement = Arrangement.spacedBy(
                    AppDimens.LocalDimens.current.S,
                    Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon reflects the speech state, and the tap below calls stop or start to
                // match it.
                val speechIcon = if (viewState.isSpeechEnabled) 2131231115 else 2131231113
                Image(
                    painter = painterResource(speechIcon),
                    contentDescription = stringResource(2131951768),
                    modifier = Modifier
                        .size(AppDimens.LocalDimens.current.ConversationPlayButton)
                        .shadow(
                            AppDimens.LocalDimens.current.ShadowBubble,
                            CircleShape,
                            spotColor = AppDimens.LocalColors.current.shadow
                        )
                        .clickable {
                            if (viewState.isSpeechEnabled) onStopSpeechClick()
                            else onStartSpeechClick(viewState)
                        }
                )
                // This button only asks the caller to invert the flag; the effect above restarts
                // when the new value arrives.
                Image(
                    painter = painterResource(2131231056),
                    contentDescription = stringResource(2131951652),
                    modifier = Modifier
                        .size(AppDimens.LocalDimens.current.ConversationPlayButton)
                        .shadow(
                            AppDimens.LocalDimens.current.ShadowBubble,
                            CircleShape,
                            spotColor = AppDimens.LocalColors.current.shadow
                        )
                        .clickable { onFlashingEnabled(!isFlashingEnabled) }
                )
            }
        }

        // System back always calls onBack, even while flashing, whereas a screen tap stops
        // flashing first.
        BackHandler(onBack = onBack)
    }
}
