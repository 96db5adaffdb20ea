/*
 * A composable function object with two modes, picked by which public constructor was used. Both
 * modes pack their own values into the untyped content and state fields, and invoke casts them
 * back by kind. Mode 0 shows an ItemButton for the PlayerAction it receives and launches an
 * ItemChangeEffect for it. Mode 1 ignores its argument and shows a round clickable icon whose
 * click runs an IconClickAction built from the two actions and the enabled flag.
 */
package app.conversation2

import actions.IconClickAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import controls.ItemControls
import ui.state.PlayerAction
import theme.ThemeLocals

public class AnimatedItem private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val content: Function<*>,
    private val index: Int,
    private val state: Any
) : @Composable (Any?) -> Unit {

    public constructor(
        onItemChange: (PlayerAction) -> Unit,
        enabled: Boolean,
        index: Int,
        selectedState: MutableState<PlayerAction>
    ) : this(0, enabled, onItemChange, index, selectedState)

    public constructor(
        enabled: Boolean,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        index: Int
    ) : this(1, enabled, firstAction, index, secondAction)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override operator fun invoke(arg: Any?) {
        // Kind 0 comes from the onItemChange constructor and kind 1 from the two-action one, so
        // the else branch handles kind 1.
        when (kind) {
            0 -> {
                val newItem = arg as PlayerAction
                val selectedState = state as MutableState<PlayerAction>
                val onItemChange = content as (PlayerAction) -> Unit
                // In the else branch selectedState.value equals newItem, so both branches show an
                // equal item.
                if (selectedState.value != newItem) {
                    ItemControls.ItemButton(Modifier.fillMaxWidth(), newItem, onItemChange, enabled)
                } else {
                    ItemControls.ItemButton(Modifier.fillMaxWidth(), selectedState.value, onItemChange, enabled)
                }
                // remember keeps one effect object while index and newItem stay the same.
                // LaunchedEffect, keyed on newItem, cancels and restarts it when the item changes.
                val effect = remember(index, newItem) {
                    ItemChangeEffect(index, newItem, selectedState, null)
                }
                LaunchedEffect(newItem, effect)
            }

            else -> {
                // Here index holds a drawable resource id
                val iconModifier = Modifier
                    .size(ThemeLocals.LocalDimens.current.iconSize)
                    .clip(CircleShape)
                val firstAction = content as () -> Unit
                val secondAction = state as () -> Unit
                // The click handler is rebuilt only when enabled or either action changes, so
                // clickable gets a stable lambda across recompositions.
                val onClick: () -> Unit = remember(enabled, firstAction, secondAction) {
                    IconClickAction(firstAction, secondAction, enabled)
                }
                Image(
                    painter = painterResource(index),
                    contentDescription = null,
                    modifier = iconModifier.clickable(onClick = onClick)
                )
            }
        }
    }
}
