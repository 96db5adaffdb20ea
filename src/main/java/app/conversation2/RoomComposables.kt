@file:JvmName("RoomComposables")

package app.conversation2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import app.avatar.Avatar
import app.sizes.AppDimens
import app.viewstate.ParticipantViewState
import app.state.ConnectionStatus
import app.state.DebugViewState
import app.websocket.ScribeStatus
import ui.state.ConnectionState
import ui.state.SpeakersViewState
import kotlin.time.Duration.Companion.seconds

const val ZERO = 0
/**
 * Value is in milliseconds, so this holds 1000.
 */
val ONE_SECOND_DURATION = 1.seconds.inWholeMilliseconds
private val SIX_SECONDS = 6.seconds.inWholeMilliseconds

/**
 * Composable that displays participant avatars and connection status items
 * in a horizontal layout.
 *
 * @param modifier Layout modifier applied to the outer Row
 * @param speakerState State object containing participants and the scribe status
 * @param debugViewState Debug state object focused on connection status
 * @param onItemClick Callback invoked when a connection item is tapped
 * @param onSpeakersClick Callback invoked when participant list should be opened
 * @param onDismissInviteBanner Not used by this composable
 */
@Suppress("CognitiveComplexMethod")
@Composable
fun SpeakerPanel(
    modifier: Modifier = Modifier,
    speakerState: SpeakersViewState,
    debugViewState: DebugViewState,
    onItemClick: (ConnectionState) -> Unit,
    onSpeakersClick: () -> Unit,
    onDismissInviteBanner: () -> Unit,
) {
    val anchorOffset = remember { mutableStateOf(Offset(x = 0f, y = 0f)) }

    Row(
        modifier =
            modifier
                .height(AppDimens.LocalDimens.current.ConversationHeaderHeight)
                .padding(horizontal = AppDimens.LocalDimens.current.L),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val speakers = speakerState.realSpeakers
        // The guard also keeps the insert below valid: index 1 needs at least one element, and
        // with exactly one speaker the placeholder is appended at the end.
        if (speakers.isNotEmpty()) {
            // Copied so the placeholder never lands in speakerState.realSpeakers.
            val newSpeakers = speakers.toMutableList()
            val scribeStatus = speakerState.scribeStatus
            // While the scribe is ONGOING or LEAVING, an empty participant takes the second avatar
            // slot.
            if (scribeStatus == ScribeStatus.ONGOING || scribeStatus == ScribeStatus.LEAVING) {
                newSpeakers.add(index = 1, element = ParticipantViewState())
            }

            SpeakerAvatars(
                speakers = newSpeakers,
                onClick = onSpeakersClick,
            )
        }
        // The filling weight pushes the connection items to the end of the row.
        Spacer(modifier = Modifier.weight(1f, fill = true))
        if (debugViewState.isVisible) {
            val internetConnection = debugViewState.internetConnection
            val connectionState =
                remember(internetConnection) {
                    when (internetConnection) {
                        ConnectionStatus.Connected -> ConnectionState.Connected
                        ConnectionStatus.Connecting -> ConnectionState.Connecting
                        ConnectionStatus.Disconnected -> ConnectionState.Disconnected
                    }
                }

            ConnectionItem(
                connectionState = connectionState,
                tint = Color.Yellow,
                onValueChange = { onItemClick(connectionState) },
            )
        }
        // The settings item is shown whether or not the debug item is visible.
        ConnectionItem(
            connectionState = ConnectionState.Settings,
            onValueChange = onItemClick,
        )
    }
}

/**
 * Renders a single connection/status entry as a round icon button.
 *
 * @param modifier Layout modifier
 * @param connectionState Current connection state (icon, text)
 * @param enabled Whether the highlight behind the button is shown
 * @param tint Color of the icon
 * @param onValueChange Callback invoked with [connectionState] when the button is tapped
 * @param onPositioned Callback receiving the button's layout coordinates
 */
@Suppress("UnderscoresInNumericLiterals")
@Composable
fun ConnectionItem(
    modifier: Modifier = Modifier,
    connectionState: ConnectionState,
    enabled: Boolean = false,
    tint: Color = AppDimens.LocalColors.current.iconTint,
    onValueChange: (ConnectionState) -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit = {},
) {
    // The outer box is larger than the button by the XS spacing, so the highlight circle shows as a
    // ring around it.
    val size = AppDimens.LocalDimens.current.ConversationHeaderButton + AppDimens.LocalDimens.current.XS

    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center,
    ) {
        AnimatedVisibility(
            visible = enabled,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(
                modifier =
                    Modifier
                        .size(size)
                        .background(
                            color = Color.White.copy(alpha = if (enabled) 0.15f else 0f),
                            shape = CircleShape,
                        ),
            )
        }

        // Modifier order matters: positioning is reported before sizing and clipping, clipping
        // precedes clickable so the touch ripple stays circular, and padding comes after
        // background so only the icon is inset.
        Box(
            modifier =
                Modifier
                    .onGloballyPositioned { onPositioned(it) }
                    .size(AppDimens.LocalDimens.current.ConversationHeaderButton)
                    .clip(CircleShape)
                    .clickable { onValueChange(connectionState) }
                    .background(AppDimens.LocalColors.current.iconButtonBackground)
                    .padding(AppDimens.LocalDimens.current.M),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painterResource(connectionState.iconRes),
                stringResource(connectionState.labelRes),
                tint = tint,
            )
        }
    }
}

/**
 * Displays a horizontal row of overlapping speaker avatars with a speaker counter.
 *
 * The composable shows up to three avatars and, when more than one speaker besides
 * the scribe is present, appends a [Text] showing the size of [speakers].
 *
 * @param speakers The list of [ParticipantViewState] items to render as avatars.
 * @param onClick Callback invoked when the group is clicked.
 */
@Composable
fun SpeakerAvatars(
    speakers: List<ParticipantViewState>,
    onClick: () -> Unit,
) {
    // A percent of 100 rounds both ends fully; clipping first keeps the background and click
    // ripple inside that pill shape.
    Row(
        modifier =
            Modifier
                .clip(RoundedCornerShape(percent = 100))
                .background(AppDimens.LocalColors.current.speakerGroupBackground)
                .clickable { onClick() }
                .padding(AppDimens.LocalDimens.current.XS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box {
            // At most three avatars are drawn; the counter covers the rest.
            val presentSpeakers = speakers.take(n = 3)

            presentSpeakers.forEachIndexed { speakerIndex, speaker ->
                val avatarSize = AppDimens.LocalDimens.current.AvatarSize
                // Each avatar overlaps the previous one by a quarter of its size.
                val targetOffset = speakerIndex * 0.75f * AppDimens.LocalDimens.current.AvatarSize
                // Each avatar starts at the previous slot and slides into its own; with a 40dp
                // avatar, index 2 moves from 30dp to 60dp.
                val startOffset = (speakerIndex - 1) * 0.75f * AppDimens.LocalDimens.current.AvatarSize
                // Clamped so the first avatar, whose start works out to -30dp, starts at 0.
                val iconOffset = remember { mutableStateOf(maxOf(startOffset, 0.dp)) }
                // A single iteration plays once from the start offset to the target.
                val animatedOffset by
                    animateDpAsState(
                        targetValue = iconOffset.value,
                        animationSpec =
                            repeatable(
                                iterations = 1,
                                animation = tween(),
                                repeatMode = RepeatMode.Reverse,
                            ),
                        label = "",
                    )
                Avatar(
                    modifier =
                        Modifier
                            .padding(start = animatedOffset)
                            .zIndex(zIndex = (speakers.size - speakerIndex).toFloat())
                            .size(avatarSize),
                    speaker = speaker,
                )
                // Runs once when the slot first enters composition, so the target is set after the
                // start offset has rendered and the slide is animated.
                LaunchedEffect(Unit) {
                    iconOffset.value = targetOffset
                }
            }
        }

        // The threshold ignores the scribe, but the number shown is the full list size: three
        // entries including a scribe give a count of 2 and display "3".
        val speakerCount = speakers.size - (if (speakers.any { it.isScribe }) 1 else 0)
        if (speakerCount > 1) {
            // Changes to the number crossfade instead of switching instantly.
            AnimatedContent(
                targetState = speakers.size,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                contentAlignment = Alignment.Center,
                label = "",
            ) { count ->
                Text(text = "$count")
            }
        }
    }
}
