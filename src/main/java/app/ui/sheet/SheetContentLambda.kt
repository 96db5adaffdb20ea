/*
 * Draws one of four small debug views, chosen by the integer tag and fed by an untyped state value
 * that both come from construction. Each branch of invoke casts state to the type its tag expects,
 * so the caller must pair them correctly, or composition fails at the cast. All colours, spacing
 * and text styles are read from AppDimens composition locals, so the result follows whatever
 * values are provided higher in the tree.
 */
package app.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.sizes.AppDimens
import app.state.ChipState
import app.state.DebugErrorMessageViewState
import debugstate.ErrorLevel
import app.state.WsMessage
import androidx.compose.material3.Text as ChipText

/**
 * Composable bodies used by the bottom sheet and the debug containers, selected by [kind]:
 *  - 0 → scrollable view of the current error message (sheet content)
 *  - 1 → error summary: "No error", or a count badge followed by "Show"
 *  - 2 → raw websocket message, if there is one
 *  - otherwise → floating chip text
 *
 * @param ctx receiver scope of the calling layout; not used
 */
internal class SheetContentLambda(
    private val kind: Int,
    private val state: Any?
) {

    /**
     * The ctx argument is never read, so any layout scope can call this body.
     */
    @Composable
    operator fun invoke(ctx: Any) {
        when (kind) {
            0 -> {
                // Reading value makes this composition follow the State, so a new message
                // recomposes the body. A null value returns before anything is emitted.
                val s = (state as State<DebugErrorMessageViewState?>).value ?: return
                val scrollState = rememberScrollState()
                // The border comes before verticalScroll, so it stays fixed around the viewport
                // while the content scrolls. The paddings come after it and scroll with the text.
                // The two paddings stack, giving a top inset of S + S. The column is at least
                // 400dp tall even for a one-line message.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = 400.dp)
                        .border(
                            color = AppDimens.LocalColors.current.divider,
                            width = AppDimens.LocalDimens.current.Divider
                        )
                        .verticalScroll(scrollState)
                        .padding(
                            horizontal = AppDimens.LocalDimens.current.L,
                            vertical = AppDimens.LocalDimens.current.S
                        )
                        .padding(top = AppDimens.LocalDimens.current.S)
                        .navigationBarsPadding()
                ) {
                    // This padding adds to the column's own padding, so the horizontal inset of
                    // the message is L + L.
                    Text(
                        text = s.message,
                        modifier = Modifier.padding(
                            horizontal = AppDimens.LocalDimens.current.L,
                            vertical = AppDimens.LocalDimens.current.L
                        ),
                        color = AppDimens.LocalColors.current.text,
                        style = AppDimens.LocalTypography.current.bodyMedium
                    )
                }
            }

            1 -> {
                val list = state as List<DebugErrorMessageViewState>
                // An empty list shows only the text and no badge.
                if (list.isEmpty()) {
                    Text(
                        "No error",
                        color = AppDimens.LocalColors.current.text,
                        style = AppDimens.LocalTypography.current.bodyMedium
                    )
                } else {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(AppDimens.LocalDimens.current.S),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // the badge uses the error colour as soon as one message is an error
                        val badgeColor = if (list.any { it.level == ErrorLevel.Error }) {
                            AppDimens.LocalColors.current.error
                        } else {
                            AppDimens.LocalColors.current.secondary
                        }
                        // The badge is a fixed 28dp circle with the count centred in it. For
                        // example, three messages with one of level Error give an error-coloured
                        // circle showing "3".
                        Box(
                            Modifier
                                .size(28.dp)
                                .background(badgeColor, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // The count is always drawn in white, whatever the badge colour.
                            Text(
                                list.size.toString(),
                                color = Color.White,
                                style = AppDimens.LocalTypography.current.labelMedium
                            )
                        }
                        Text(
                            "Show",
                            color = AppDimens.LocalColors.current.text,
                            style = AppDimens.LocalTypography.current.bodyMedium
                        )
                    }
                }
            }

            2 -> {
                // The nullable cast lets a null message pass and return early, so nothing is
                // drawn.
                val v = state as WsMessage? ?: return
                Text(
                    v.raw,
                    color = AppDimens.LocalColors.current.text,
                    style = AppDimens.LocalTypography.current.bodyMedium
                )
            }

            else -> {
                // This is the material3 Text and has no style argument, so it uses the material3
                // default text style, unlike the other branches. RoundedCornerShape(100) means 100
                // percent corners, which gives a pill. Modifier order matters: statusBarsPadding
                // keeps the chip below the status bar, the shadow is drawn under the background,
                // and the last padding insets the label inside the pill.
                ChipText(
                    (state as ChipState).content.label.text,
                    Modifier
                        .statusBarsPadding()
                        .shadow(
                            elevation = AppDimens.LocalDimens.current.M,
                            shape = RoundedCornerShape(100),
                            spotColor = AppDimens.LocalColors.current.shadow
                        )
                        .background(AppDimens.LocalColors.current.chipBackground, RoundedCornerShape(100))
                        .padding(
                            horizontal = AppDimens.LocalDimens.current.L,
                            vertical = AppDimens.LocalDimens.current.M
                        ),
                    color = AppDimens.LocalColors.current.chipText
                )
            }
        }
    }
}
