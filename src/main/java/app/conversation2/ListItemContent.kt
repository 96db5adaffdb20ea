/*
 * Renders one conversation message as a MessageCard with its speaker's participant state, routing
 * each generic callback to one card action. The shared currentItem value sets both the bottom
 * padding and the alpha, and the card animates its placement and its content size changes.
 */
package app.conversation2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.times
import app.sizes.AppDimens
import app.viewstate.ParticipantViewState
import ui.state.MessageViewState

/**
 * A single item in the conversation list.
 */

@Composable
internal fun LazyItemScope.ListItemContent(
    index: Int,
    items: List<MessageViewState>,
    participantViewState: Map<String?, ParticipantViewState>,
    previousItems: List<MessageViewState>,
    showDividers: Boolean,
    enabled: Boolean,
    onClick: (Any?) -> Unit,
    onLongClick: (Any?) -> Unit,
    onAction: (Any?) -> Unit,
    onSwipe: (Any?) -> Unit,
    onRemove: (Any?) -> Unit,
    onDrag: (Any?) -> Unit,
    onExpand: (Any?) -> Unit,
    onCollapse: (Any?) -> Unit,
    onRetry: (Any?) -> Unit,
    onSelect: (Any?) -> Unit,
    onDismiss: (Any?) -> Unit,
    onFocus: (Any?) -> Unit,
    currentItem: MutableState<Float>
) {

    // An index outside items throws IndexOutOfBoundsException.
    val current = items[index]
    // previous comes from previousItems, not items; at index 0 it is null, so the lookup uses the
    // null key and theyAreTheSame holds only if that entry equals the current speaker's (both
    // absent counts as equal).
    val previous = previousItems.getOrNull(index - 1)
    val theyAreTheSame = participantViewState[previous?.speakerId] ==
            participantViewState[current.speakerId]
    // Bottom padding is currentItem times strokeWidth.S, so a currentItem of 0.5 gives half of it
    // and 0 removes it.
    val strokeWidth = AppDimens.LocalDimens.current

    MessageCard(
        modifier =
            Modifier
                .padding(bottom = currentItem.value * strokeWidth.S)
                .animateItem()
                .animateContentSize()
                .fillMaxWidth(1f),
        message = current,
        participant = participantViewState[current.speakerId],
        isExpanded = remember(participantViewState.size) {
            // Recomputed only when the participant count changes; e.g. two participants and a
            // non-local message give true.
            !current.isLocal && participantViewState.size > 1
        },
        isHighlighted = enabled,
        alpha = currentItem.value,
        // By position, as the first call gave them: the speaker's name heads a new speaker's first
        // message, and right-to-left text aligns to the end.
        isRtl = showDividers && !theyAreTheSame,
        isEditing = true,
        onToggleViewMode = onClick,
        onItsMeClick = onLongClick,
        onNotMeClick = onAction,
        onDiscardWordClick = onSwipe,
        onUndiscardWordClick = onRemove,
        onEditWordClick = onDrag,
        onDeleteWordClick = onExpand,
        onEditMessageClick = onCollapse,
        onVoiceMessageClick = onRetry,
        onHighlightMessageClick = onSelect,
        onAssignMessageClick = onDismiss,
        onDeleteMessageClick = onFocus,
        alignEnd = current.isRtl
    )
}
