/*
 * Row content for an AnimatedVisibility block with three equal-weight slots: a leading item, a
 * crossfading middle section and a trailing item button. The crossfade switches on selected, over
 * a tween whose length comes from the theme. Its content is a CrossfadeContent built from label,
 * onDismiss, onItemClick, leading and header. onItemClick is handed to all three slots.
 */
package app.conversation2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import content.CrossfadeContent
import controls.ItemControls
import model.ActionState
import ui.state.PlayerAction
import theme.ThemeLocals

public class ContentColumn(
    private val item: PlayerAction,
    private val onItemClick: (PlayerAction) -> Unit,
    private val selected: Boolean,
    private val trailing: PlayerAction,
    private val label: ActionState,
    private val onDismiss: () -> Unit,
    private val leading: PlayerAction,
    private val header: PlayerAction
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: AnimatedVisibilityScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ItemControls.LeadingItem(Modifier.weight(1.0f), item, onItemClick, false)
            // The duration is read from LocalDurations during composition, so a change to
            // animationMillis applies on the next recomposition.
            ItemControls.ContentCrossfade(
                selected,
                Modifier.fillMaxWidth().weight(1.0f),
                tween(ThemeLocals.LocalDurations.current.animationMillis),
                content = CrossfadeContent(label, onDismiss, onItemClick, leading, header)
            )
            ItemControls.ItemButton(Modifier.weight(1.0f), trailing, onItemClick)
        }
    }
}
