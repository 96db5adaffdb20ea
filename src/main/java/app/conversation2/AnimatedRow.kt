/*
 * Content for an AnimatedVisibility block: a centered row with an optional item label, the action
 * buttons, and a balancing spacer. The label and spacer appear only when item is not
 * PlayerAction.Nothing. The trailing button callback is an ItemCallback built from onSelect,
 * trailing and 4.
 */
package app.conversation2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import controls.ItemControls
import model.ActionState
import ui.state.PlayerAction

public class AnimatedRow(
    private val item: PlayerAction,
    private val onSelect: (PlayerAction) -> Unit,
    private val selected: Boolean,
    private val label: ActionState,
    private val onClick: () -> Unit,
    private val trailing: PlayerAction
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: AnimatedVisibilityScope) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label and the spacer are kept or dropped together.
            if (item != PlayerAction.Nothing) {
                ItemControls.ItemLabel(Modifier.weight(1.0f), item, onSelect)
            }

            // remember keeps one callback per onSelect and trailing pair, so ActionButtons gets a
            // stable lambda.
            val onTrailingClick: () -> Unit = remember(onSelect, trailing) {
                ItemCallback(onSelect, trailing, 4)
            }
            // The buttons have no weight and take their natural width. The weighted label and
            // spacer share the remaining width equally.
            ItemControls.ActionButtons(Modifier, selected, label, onClick, onTrailingClick)

            // Balances the leading label so the buttons stay centered
            if (item != PlayerAction.Nothing) {
                Spacer(Modifier.weight(1.0f))
            }
        }
    }
}
