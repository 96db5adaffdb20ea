/*
 * Draws a full-size clickable image panel inside an animated visibility scope, sized from the
 * surrounding box constraints and the current input height. A tap goes to a PanelClickAction built
 * from the close callback, the text field state and the panel state. The bottom padding is
 * computed from maxHeight minus the current input height, so it changes whenever the input height
 * changes.
 */
package app.ui3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import app.sizes.AppDimens

@Composable
fun AnimatedVisibilityScope.AnimatedPanelContent(
    scope: BoxWithConstraintsScope,
    maxHeight: Dp,
    onClose: (String) -> Unit,
    inputHeight: MutableState<Dp>,
    textFieldValue: MutableState<TextFieldValue>,
    panelState: MutableState<*>
) {
    // Fills the box above the input area; bottom padding keeps it clear of the input height
    val modifier = with(scope) {
        com.google.firestore.v1.K_2.t(Modifier, AppDimens.LocalDimens.current.PanelHeight)
            .background(AppDimens.LocalColors.current.panelBackground, RectangleShape)
            .align(r0.b_2.b)
    }
        .fillMaxSize()
        .padding(bottom = t5.a_2.a0(maxHeight - inputHeight.value, 0))
    // The interaction source is remembered so it stays the same across recompositions, and
    // indication = null below means the tap shows no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed only on onClose. The two states are passed as MutableState holders, not as copies of
    // their values. ConstraintsContent builds the same action with 0 as the last argument.
    val onClick = remember(onClose) { PanelClickAction(onClose, textFieldValue, panelState, 1) }
    // The image and its description come from numeric resource ids, and the clickable is added
    // last to the shared modifier.
    Image(
        painterResource(2131231128),
        stringResource(2131951766),
        modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
    )
}
