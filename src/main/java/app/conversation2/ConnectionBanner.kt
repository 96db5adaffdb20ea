/*
 * Draws a banner with rounded top corners for the current ConnectionMode and reports the banner's
 * height to the parent through onTimeout. On each composition it first decides whether the banner
 * is visible. The banner can appear only after an ONLINE state has been seen, or at once in
 * preview. An ONLINE state starts a timer that hides the banner after timeoutMillis. The last
 * non-IDLE state is kept in showRetry, and that remembered state, not the current one, picks the
 * colour, spinner, icons, text and action pills, so the content stays in place while the state is
 * IDLE.
 */
package app.conversation2

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.components.LoadingSpinner
import app.sizes.AppDimens
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.state.ConnectionMode
import kotlin.time.DurationUnit
import kotlin.time.toDuration

val NONE_VALUE = 0

@Composable
fun ConnectionBanner(
    state: ConnectionMode,
    timeoutMillis: Long,
    onConnect: (ConnectionMode) -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    onTimeout: (Dp) -> Unit
) {
    // Scope tied to this composable's lifetime; used for the hide timer so that timer is not bound
    // to the LaunchedEffect below.
    val scope = rememberCoroutineScope()
    // Starts true and is only ever set true in this function, so the height branch below always
    // takes the expanded path when the banner is shown.
    val bannerExpanded = remember { mutableStateOf(true) }
    // Holds the time of day when the latest non-IDLE, non-ONLINE state arrived, passed into the
    // SCRIBE_CONNECTING text.
    val lastActivityTimer = remember { mutableStateOf("") }
    // Holds the last non-IDLE ConnectionMode; all colour and content below is chosen from it, not
    // from state.
    val showRetry = remember { mutableStateOf(ConnectionMode.IDLE) }
    // Latches true once ONLINE has been seen and is never reset here.
    val userInitiated = remember { mutableStateOf(false) }
    // Set true by the gating below and cleared only by the ONLINE hide timer.
    val showBanner = remember { mutableStateOf(false) }

    println("ConnectionBanner: $state")

    // Runs on every composition, before the height and content are decided. Example: ONLINE then
    // SCRIBE_CONNECTING sets userInitiated on the first pass and showBanner on the second.
    // SCRIBE_CONNECTING with no earlier ONLINE leaves showBanner false, so 0.dp is reported.
    if (LocalInspectionMode.current) {
        // In preview mode, show the banner immediately
        userInitiated.value = true
        showBanner.value = true
    } else {
        // Normal operation
        if (state == ConnectionMode.ONLINE) {
            userInitiated.value = true
        }
        if (userInitiated.value && state != ConnectionMode.ONLINE) {
            showBanner.value = true
        }
    }

    val context = LocalContext.current

    // Restarts on each new state: ONLINE starts the hide timer, and any other non-IDLE state
    // records the current time.
    LaunchedEffect(state) {
        if (state == ConnectionMode.ONLINE) {
            bannerExpanded.value = true
            // Launched in the outer scope rather than the effect's own, so a state change before
            // timeoutMillis ends does not cancel it; showBanner is still cleared and 0.dp reported
            // when the delay finishes.
            scope.launch {
                delay(timeoutMillis)
                showBanner.value = false
                onTimeout(0.dp)
            }
        } else if (state != ConnectionMode.IDLE) {
            // FORMAT_SHOW_TIME formats only the time of day, in the device locale's style.
            lastActivityTimer.value =
                DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME)
        }
    }

    // Report the banner height only while a non-IDLE state is shown
    if (state == ConnectionMode.IDLE || !showBanner.value) {
        // When banner should hide, notify parent of 0 height
        onTimeout(0.dp)
    } else {
        // The height follows the current state, while the colour and content follow showRetry.
        if (bannerExpanded.value) {
            // Determine height based on specific states
            val height = when (state) {
                // These two states add a second row below the main line (see the when at the end),
                // so each has its own height; every other state uses BannerHeight, the same height
                // as the main Row.
                ConnectionMode.SCRIBE_REQUESTED_TIMEOUT -> AppDimens.LocalDimens.current.BannerHeightScheduleScribe
                ConnectionMode.CONVERSATION_TIMEOUT -> AppDimens.LocalDimens.current.BannerHeightTimeout
                else -> AppDimens.LocalDimens.current.BannerHeight
            }
            // Called on every recomposition while the banner is shown, so the parent receives the
            // height repeatedly, not only when it changes.
            onTimeout(height)
        }
    }

    // IDLE is skipped so the last real state keeps driving the content. Example:
    // CONVERSATION_TIMEOUT then IDLE keeps the timeout text and its pill composed while 0.dp is
    // reported.
    if (state != ConnectionMode.IDLE) {
        showRetry.value = state
    }

    val cornerRadius = AppDimens.LocalDimens.current.ConversationSheetCornerBanner
    // Chosen by enum ordinal rather than by constant, so reordering or inserting ConnectionMode
    // constants changes the colour here, as well as the spinner and icon checks below.
    val backgroundColor = when (showRetry.value.ordinal) {
        2 -> AppDimens.LocalColors.current.error
        4, 8 -> AppDimens.LocalColors.current.recording
        5, 6 -> AppDimens.LocalColors.current.primary
        7 -> AppDimens.LocalColors.current.scribe
        else -> AppDimens.LocalColors.current.tooltipBackground
    }

    // Background is applied before padding, so the colour also fills the padded area.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
                .background(backgroundColor)
                // Swallows clicks so they do not reach the content below the banner
                .clickable(enabled = false) { }
                .padding(horizontal = AppDimens.LocalDimens.current.L)
                .padding(bottom = AppDimens.LocalDimens.current.S),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            val ordinal = showRetry.value.ordinal
            // For ordinals 4 to 6 a spinner is pinned to the start edge and overlaps the centred
            // Row, since both sit in the same Box.
            if (ordinal == 4 || ordinal == 5 || ordinal == 6) {
                LoadingSpinner(
                    modifier =
                        Modifier
                            .align(Alignment.CenterStart)
                            .padding(end = AppDimens.LocalDimens.current.S),
                    strokeWidth = AppDimens.LocalDimens.current.IndicatorStroke,
                    size = AppDimens.LocalDimens.current.IconSize
                )
            }
            Row(
                modifier =
                    Modifier
                        .height(AppDimens.LocalDimens.current.BannerHeight)
                        .align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only ordinals 1 and 2 get a leading icon; its content description reuses the
                // state's text resource.
                val iconRes = when (showRetry.value.ordinal) {
                    1 -> 2131231049
                    2 -> 2131231044
                    else -> null
                }
                if (iconRes != null) {
                    Icon(
                        painterResource(iconRes),
                        contentDescription = stringResource(showRetry.value.textRes),
                        modifier = Modifier.padding(end = AppDimens.LocalDimens.current.S),
                        tint = AppDimens.LocalColors.current.onPrimary
                    )
                }
                // The SCRIBE_CONNECTING string takes the recorded time as a format argument; every
                // other state's string is used without arguments.
                val text = when (showRetry.value) {
                    ConnectionMode.SCRIBE_CONNECTING ->
                        stringResource(showRetry.value.textRes, lastActivityTimer.value)

                    else -> stringResource(showRetry.value.textRes)
                }
                Text(
                    text,
                    color = AppDimens.LocalColors.current.onPrimary,
                    style = AppDimens.LocalTypography.current.bodySmall
                )
            }
            // These two states add a trailing tap target that passes the remembered state, not the
            // current one, to onConnect.
            if (showRetry.value == ConnectionMode.SCRIBE_REQUESTED_TIMEOUT ||
                showRetry.value == ConnectionMode.SCRIBE_CONNECTING
            ) {
                Icon(
                    painterResource(2131231043),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .align(Alignment.CenterEnd)
                            .clickable { onConnect(showRetry.value) }
                            .padding(AppDimens.LocalDimens.current.S)
                            .size(AppDimens.LocalDimens.current.IconSize),
                    tint = AppDimens.LocalColors.current.onPrimary
                )
            }
        }
        // Optional second row: only the two timeout states add content below the main line, which
        // matches their separate heights above.
        when (showRetry.value) {
            ConnectionMode.SCRIBE_REQUESTED_TIMEOUT -> {
                Text(
                    stringResource(2131951752),
                    color = AppDimens.LocalColors.current.hint,
                    style = AppDimens.LocalTypography.current.captionSmall
                )
                // RoundedCornerShape(100) means 100 percent corners, which gives a pill; clipping
                // before clickable keeps the click ripple inside the pill.
                Row(
                    modifier =
                        Modifier
                            .padding(top = AppDimens.LocalDimens.current.S)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(100))
                            .background(AppDimens.LocalColors.current.onPrimary, RoundedCornerShape(100))
                            .clickable {
                                onRetry()
                            },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(2131231027),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(
                                    horizontal = AppDimens.LocalDimens.current.L,
                                    vertical = AppDimens.LocalDimens.current.S
                                )
                                .size(AppDimens.LocalDimens.current.L),
                        tint = AppDimens.LocalColors.current.primary
                    )
                    Text(
                        stringResource(2131951792),
                        color = AppDimens.LocalColors.current.primary,
                        style = AppDimens.LocalTypography.current.captionSmall
                    )
                }
            }

            // Same pill styling, but it is sized to its text because it has no fillMaxWidth; a tap
            // calls onDismiss.
            ConnectionMode.CONVERSATION_TIMEOUT -> {
                Text(
                    stringResource(2131951762),
                    modifier =
                        Modifier
                            .clip(RoundedCornerShape(100))
                            .background(AppDimens.LocalColors.current.onPrimary, RoundedCornerShape(100))
                            .clickable { onDismiss() }
                            .padding(
                                horizontal = AppDimens.LocalDimens.current.IconSize,
                                vertical = AppDimens.LocalDimens.current.S
                            ),
                    color = AppDimens.LocalColors.current.primary,
                    style = AppDimens.LocalTypography.current.captionSmall
                )
            }

            else -> {
                // No hint text for other states
            }
        }
    }
}

/**
 * Five seconds as a Long count of milliseconds, 5000.
 */
val SHORT_DELAY = 5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

/**
 * Ten seconds as a Long count of milliseconds, 10000.
 */
val LONG_DELAY = 10.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
