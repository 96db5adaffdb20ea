/*
 * Renders one transcript message as a Compose chat bubble, with a participant header, long-press
 * popup menus for the whole message and for single words, and a background that lights up after an
 * update. MessageCard is the entry point. It draws the bubble and maps taps on the text to words
 * through the latest TextLayoutResult. It then opens WordActionsMenu or MessageActionsMenu in a
 * Popup placed at the press point in root coordinates. ExpandedContent draws the participant name
 * header, while IconLabel and StyledText are the clickable rows the menus are built from, and
 * findWordRange is a standalone helper that finds word bounds around a character index in a plain
 * string.
 */
@file:JvmName("ChatComposables")

package app.conversation2

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.round
import androidx.compose.ui.window.Popup
import app.viewstate.ParticipantViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import menu.MenuPosition
import app.sizes.AppColors
import app.sizes.AppDimens.LocalColors
import app.sizes.AppDimens.LocalDimens
import app.sizes.AppDimens.LocalTypography
import theme.LocalAppDurations
import transcript2.EditWord as TranscriptWord
import transcript.rememberMessageText
import ui.state.MessageViewState
import kotlin.time.Duration.Companion.seconds

// How long a newly updated message keeps its highlighted background
val FRESH_MESSAGE_DURATION_MS: Long = 2.seconds.inWholeMilliseconds

/**
 * Builds a vertical menu of actions for one message. Every row first calls its callback with the
 * message and then onDismiss, so the menu closes after any choice.
 */
@Composable
fun MessageActionsMenu(
    message: MessageViewState,
    canAssign: Boolean,
    onEditMessageClick: (MessageViewState) -> Unit,
    onVoiceMessageClick: (MessageViewState) -> Unit,
    onHighlightMessageClick: (MessageViewState) -> Unit,
    onAssignMessageClick: (MessageViewState) -> Unit,
    onDeleteMessageClick: (MessageViewState) -> Unit,
    onDismiss: () -> Unit
) {
    // IntrinsicSize.Max sizes the column to its widest row, and because each IconLabel fills the
    // available width, every row and divider ends up that wide.
    Column(modifier = Modifier.width(IntrinsicSize.Max)) {
        IconLabel(
            text = stringResource(2131951765),
            icon = Icons.Rounded.Edit,
            onClick = {
                onEditMessageClick(message)
                onDismiss()
            }
        )
        HorizontalDivider(thickness = LocalDimens.current.Divider, color = LocalColors.current.divider)
        IconLabel(
            text = stringResource(2131951808),
            icon = Icons.AutoMirrored.Rounded.VolumeUp,
            onClick = {
                onVoiceMessageClick(message)
                onDismiss()
            }
        )
        HorizontalDivider(thickness = LocalDimens.current.Divider, color = LocalColors.current.divider)
        // The assign row and its trailing divider appear only when canAssign is true; MessageCard
        // passes its isExpanded flag here.
        if (canAssign) {
            // Read during composition, because a CompositionLocal's current value cannot be read
            // inside the click lambda.
            val hapticFeedback = LocalHapticFeedback.current
            IconLabel(
                text = stringResource(2131951744),
                icon = Icons.Rounded.AccountCircle,
                onClick = {
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    onAssignMessageClick(message)
                    onDismiss()
                }
            )
            HorizontalDivider(thickness = LocalDimens.current.Divider, color = LocalColors.current.divider)
        }
        // The delete row comes last and uses the error color, which IconLabel applies to both its
        // text and its icon.
        IconLabel(
            text = stringResource(2131951763),
            color = LocalColors.current.error,
            icon = Icons.Rounded.Delete,
            onClick = {
                onDeleteMessageClick(message)
                onDismiss()
            }
        )
    }
}

/**
 * Draws one message bubble and owns the state of its two popup menus. The text's layout result and
 * the coordinates of the text and the bubble are stored as they are reported. This lets gesture
 * offsets be turned into character positions for word lookup and into root-level offsets for the
 * popups.
 */
@Composable
fun MessageCard(
    modifier: Modifier,
    message: MessageViewState,
    participant: ParticipantViewState?,
    isExpanded: Boolean,
    isHighlighted: Boolean,
    alpha: Float,
    isRtl: Boolean,
    isEditing: Boolean,
    onToggleViewMode: (Boolean) -> Unit,
    onItsMeClick: (ParticipantViewState) -> Unit,
    onNotMeClick: (ParticipantViewState) -> Unit,
    onDiscardWordClick: (TranscriptWord) -> Unit,
    onUndiscardWordClick: (TranscriptWord) -> Unit,
    onEditWordClick: (TranscriptWord) -> Unit,
    onDeleteWordClick: (TranscriptWord) -> Unit,
    onEditMessageClick: (MessageViewState) -> Unit,
    onVoiceMessageClick: (MessageViewState) -> Unit,
    onHighlightMessageClick: (MessageViewState) -> Unit,
    onAssignMessageClick: (MessageViewState) -> Unit,
    onDeleteMessageClick: (MessageViewState) -> Unit,
    textStyle: TextStyle = LocalTypography.current.bodyMedium,
    headerTextStyle: TextStyle = LocalTypography.current.labelLarge,
    alignEnd: Boolean
) {
    // Visibility and anchor position of each menu survive recomposition; the word menu and the
    // message menu each keep their own pair.
    var showWordMenu by remember { mutableStateOf(false) }
    var wordMenuPosition by remember { mutableStateOf(MenuPosition()) }
    var showMessageMenu by remember { mutableStateOf(false) }
    var messageMenuPosition by remember { mutableStateOf(MenuPosition()) }

    val text = message.text

    // Blank or whitespace-only text skips the header, the bubble and both menus.
    if (text.isBlank()) return

    val scope = rememberCoroutineScope()
    val isDarkTheme = LocalColors.current == AppColors.dark
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.S),
        horizontalAlignment = Alignment.Start
    ) {
        // The participant header is drawn only when there is a participant and isRtl is true.
        if (participant != null && isRtl) {
            // Arguments are positional. isEditing becomes isExpanded, isLocal becomes isHost,
            // isHighlighted becomes isMyself, onItsMeClick becomes onEdit and onNotMeClick becomes
            // onDelete.
            ExpandedContent(
                participant,
                isEditing,
                message.isLocal,
                isHighlighted,
                alpha,
                onItsMeClick,
                onNotMeClick,
                headerTextStyle
            )
        }
        // A participant's bubble takes the participant's background color for the current theme;
        // without a participant the elvis below falls back to messageBackground.
        val bubbleColor: Color? = if (participant != null) {
            if (isDarkTheme) participant.darkTranscriptColorBg else participant.lightTranscriptColorBg
        } else {
            null
        }
        val backgroundColor = bubbleColor ?: LocalColors.current.messageBackground
        // Recomputed only when highlightEdit changes. The message counts as fresh while less than
        // FRESH_MESSAGE_DURATION_MS has passed since updatedAt. For example, updatedAt 10000 and
        // now 11500 is fresh, while now 12500 is not.
        val isFresh = remember(message.highlightEdit) {
            mutableStateOf(message.updatedAt + FRESH_MESSAGE_DURATION_MS > System.currentTimeMillis())
        }
        // The target is 1 while the message is fresh or its message menu is open, and 0 otherwise.
        // The drawn background therefore fades in and out over the theme's medium duration and is
        // invisible at 0.
        val backgroundAlpha = animateFloatAsState(
            targetValue = if (!isFresh.value && !showMessageMenu) 0f else 1f,
            animationSpec = repeatable(iterations = 1, animation = tween(LocalAppDurations.current.medium)),
            label = "Update background"
        )
        // Restarts whenever updatedAt changes and clears isFresh after FRESH_MESSAGE_DURATION_MS,
        // counted from when the effect runs rather than from updatedAt itself.
        LaunchedEffect(message.updatedAt) {
            // Let the fresh-message background fade out again after a while
            scope.launch {
                delay(FRESH_MESSAGE_DURATION_MS)
                isFresh.value = false
            }
        }
        // Stays null until the Text has been laid out once; until then the word gestures below
        // return without doing anything.
        var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
        // The root view's height goes into every MenuPosition built below, alongside the press
        // offset.
        val rootView = LocalView.current.rootView
        var selectedWord by remember { mutableStateOf<TranscriptWord?>(null) }
        var layoutCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
        var boxCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
        // The box paints the background rectangle behind the text with the animated alpha. It also
        // records its own coordinates, which turn a long-press offset into a root offset for the
        // message menu.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalDimens.current.XS)
                .drawBehind { drawRect(color = backgroundColor, alpha = backgroundAlpha.value) }
                .onGloballyPositioned { boxCoordinates = it }
                .pointerInput(text) {
                    // Keyed on text, so the detector restarts when the message text changes. A
                    // long press anchors the message menu at the press point, and if the box has
                    // not been positioned yet the local offset is used unchanged.
                    detectTapGestures(
                        // Like a tap on the list, a tap on the bubble signals true.
                        onTap = { onToggleViewMode(true) },
                        onLongPress = { offset ->
                            messageMenuPosition = MenuPosition(
                                offset = (boxCoordinates?.localToRoot(offset) ?: offset).round(),
                                rootHeight = rootView.height
                            )
                            showMessageMenu = true
                        }
                    )
                },
            contentAlignment = if (alignEnd) Alignment.TopEnd else Alignment.TopStart
        ) {
            // The padding comes first, so the offsets the gestures get are the text's own.
            val textModifier = Modifier
                .padding(horizontal = LocalDimens.current.L)
                .onGloballyPositioned { layoutCoordinates = it }
                .pointerInput(text) {
                    // A tap on a word toggles its discarded state through the matching callback,
                    // and a tap that maps to no word is ignored. A long press selects the word
                    // under the finger and opens the word menu, closing the message menu so only
                    // one is open.
                    detectTapGestures(
                        onTap = { offset ->
                            val layout = textLayoutResult ?: return@detectTapGestures
                            val word = message.wordAt(layout.getOffsetForPosition(offset))
                                ?: return@detectTapGestures
                            if (word.isDiscarded) onUndiscardWordClick(word) else onDiscardWordClick(word)
                        },
                        onLongPress = { offset ->
                            val layout = textLayoutResult ?: return@detectTapGestures
                            selectedWord = message.wordAt(layout.getOffsetForPosition(offset))
                            wordMenuPosition = MenuPosition(
                                offset = (layoutCoordinates?.localToRoot(offset) ?: offset).round(),
                                rootHeight = rootView.height
                            )
                            showMessageMenu = false
                            showWordMenu = true
                        }
                    )
                }
            val messageText = rememberMessageText(
                text,
                message.isLocal,
                participant,
                message.highlightVoicing,
                message.highlightEdit,
                alpha,
                textStyle
            )
            // Each layout pass stores its result, so the tap handlers map offsets against the
            // latest line breaks.
            Text(
                text = messageText,
                modifier = textModifier,
                textAlign = if (alignEnd) TextAlign.End else TextAlign.Start,
                onTextLayout = { textLayoutResult = it }
            )
            // Qualified so the Column's scoped overload is not picked inside the Box
            androidx.compose.animation.AnimatedVisibility(visible = showWordMenu) {
                // The popup sits at the rounded root position from the long press, and a dismiss
                // request hides only the word menu.
                Popup(
                    offset = wordMenuPosition.offset,
                    onDismissRequest = { showWordMenu = false }
                ) {
                    // selectedWord is null when the long press hit no word, and then
                    // WordActionsMenu draws nothing inside the popup.
                    WordActionsMenu(
                        word = selectedWord,
                        onEditWordClick = onEditWordClick,
                        onDeleteWordClick = onDeleteWordClick,
                        onDismiss = { showWordMenu = false }
                    )
                }
            }
            androidx.compose.animation.AnimatedVisibility(visible = showMessageMenu) {
                Popup(
                    offset = messageMenuPosition.offset,
                    onDismissRequest = { showMessageMenu = false }
                ) {
                    // isExpanded decides whether the assign entry is offered in this menu.
                    MessageActionsMenu(
                        message = message,
                        canAssign = isExpanded,
                        onEditMessageClick = onEditMessageClick,
                        onVoiceMessageClick = onVoiceMessageClick,
                        onHighlightMessageClick = onHighlightMessageClick,
                        onAssignMessageClick = onAssignMessageClick,
                        onDeleteMessageClick = onDeleteMessageClick,
                        onDismiss = { showMessageMenu = false }
                    )
                }
            }
        }
    }
}

/**
 * Shows edit and delete entries for one word side by side, and a null word renders nothing. Each
 * entry calls its callback and then onDismiss. The row's IntrinsicSize.Max height lets the
 * VerticalDivider stretch to the height of the taller label.
 */
@Composable
fun WordActionsMenu(
    word: TranscriptWord?,
    onEditWordClick: (TranscriptWord) -> Unit,
    onDeleteWordClick: (TranscriptWord) -> Unit,
    onDismiss: () -> Unit
) {
    if (word == null) return

    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the same label resource as the edit row of MessageActionsMenu.
        StyledText(
            text = stringResource(2131951765),
            onClick = {
                onEditWordClick(word)
                onDismiss()
            }
        )
        VerticalDivider(thickness = LocalDimens.current.Divider, color = LocalColors.current.divider)
        // Uses the same label resource and error color as the delete row of MessageActionsMenu.
        StyledText(
            text = stringResource(2131951763),
            color = LocalColors.current.error,
            onClick = {
                onDeleteWordClick(word)
                onDismiss()
            }
        )
    }
}

/**
 * Draws the participant name and, on demand, one icon button. A host can tap the name to toggle
 * showActions, while isExpanded shows the button regardless. The button calls onDelete when
 * isMyself is true and onEdit otherwise. animateContentSize animates the row as the button appears
 * or disappears.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ExpandedContent(
    participant: ParticipantViewState,
    isExpanded: Boolean,
    isHost: Boolean,
    isMyself: Boolean,
    alpha: Float,
    onEdit: (ParticipantViewState) -> Unit,
    onDelete: (ParticipantViewState) -> Unit,
    textStyle: TextStyle
) {
    val isDarkTheme = LocalColors.current == AppColors.dark
    var showActions by remember { mutableStateOf(false) }
    FlowRow(
        modifier = Modifier
            .animateContentSize()
            .fillMaxWidth()
            .padding(horizontal = LocalDimens.current.L),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Center
    ) {
        // clickable is disabled unless isHost, so for other users the name is plain text. A null
        // theme name color becomes Color.Unspecified, which lets the text style's color apply.
        Text(
            text = participant.displayName,
            modifier = Modifier
                .alpha(alpha)
                .clickable(enabled = isHost) { showActions = !showActions },
            color = (if (isDarkTheme) participant.darkNameColor else participant.lightNameColor) ?: Color.Unspecified,
            style = textStyle
        )
        if (isExpanded || showActions) {
            IconButton(onClick = { if (isMyself) onDelete(participant) else onEdit(participant) }) {
                Icon(Icons.Rounded.AccountCircle, contentDescription = null)
            }
        }
    }
}

/**
 * A text-only menu entry. clickable comes before padding, so the padded area counts as part of the
 * touch target.
 */
@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.menuText,
    onClick: () -> Unit
) {
    Text(
        text = text,
        modifier = modifier
            .clickable { onClick() }
            .padding(
                horizontal = LocalDimens.current.L,
                vertical = LocalDimens.current.S
            ),
        color = color,
        style = LocalTypography.current.labelLarge
    )
}

/**
 * A full-width menu row with a label and a trailing icon, both drawn in the same color. The label
 * takes weight 1f and at most one line, so the icon stays at the end and a long label is cut off
 * instead of wrapping.
 */
@Composable
fun IconLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.menuText,
    icon: ImageVector,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(
                horizontal = LocalDimens.current.L,
                vertical = LocalDimens.current.S
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(end = LocalDimens.current.M),
            color = color,
            maxLines = 1,
            minLines = 1,
            style = LocalTypography.current.labelLarge
        )
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(LocalDimens.current.L),
            tint = color
        )
    }
}

/**
 * Find word boundaries around cursor position.
 * On whitespace the search moves back to the previous word.
 */
fun findWordRange(cursorPosition: Int, text: String): IntRange {
    // A cursor on a word character expands in both directions. A cursor on whitespace, or at or
    // past the end of the text, falls through to the search one position back.
    if (cursorPosition < text.length && !text[cursorPosition].isWhitespace()) {
        // Find start of word
        var start = cursorPosition
        // start stops at index 0 or just after a whitespace character, so it lands on the first
        // character of the word.
        while (start > 0 && !text[start - 1].isWhitespace()) {
            start--
        }

        // Find end of word
        var end = cursorPosition
        // end stops at the first whitespace after the word or at text.length, so it is the index
        // just past the last character, and the range is built from that value. For "hi there" and
        // cursor 4, start becomes 3 and end becomes 8, giving 3..8.
        while (end < text.length) {
            end++
            if (end == text.length || text[end].isWhitespace()) {
                break
            }
        }

        return IntRange(start, end)
    }

    // Steps back one character per call, so a run of whitespace is skipped by recursion. For "hi
    // there" and cursor 2, the call with cursor 1 returns 0..2.
    val previous = cursorPosition - 1
    if (previous >= 0) {
        return findWordRange(previous, text)
    }
    // Reached only when no character lies before the cursor, for example cursor 0 in empty text or
    // in text that starts with a space, which gives 0..0.
    return IntRange(cursorPosition, cursorPosition)
}
