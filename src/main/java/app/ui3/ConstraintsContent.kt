/*
 * Lays out the input area inside a constraints box: a fading panel drawn by AnimatedPanelContent
 * while panelVisible is true, and an InputPanel aligned in the box. Each InputPanel callback is
 * wrapped in a small action object that holds the relevant MutableState. This lets the panel, the
 * input and the caller share the text value, the input height and the panel flags.
 */
package app.ui3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import app.actions.TextAction
import app.common.KeyboardAction
import app.common.StatePairAction
import app.editor.StateAction
import app.editor.TextChangeHandler
import app.events.CallbackAction
import app.model.PanelItem
import app.search.SubmitAction
import ui.state.TextState

@Composable
fun BoxWithConstraintsScope.ConstraintsContent(
    setting: TextState,
    bodyState: PanelItem?,
    progress: Boolean,
    onSearch: (String) -> Unit,
    callState: SoftwareKeyboardController?,
    onClickOutside: () -> Unit,
    panelVisible: MutableState<Boolean>,
    onClose: (String) -> Unit,
    inputHeight: MutableState<Dp>,
    textFieldValue: MutableState<TextFieldValue>,
    panelState: MutableState<*>,
    showPanel: MutableState<Boolean>,
    onTextChange: (String) -> Unit,
    onEdit: (String) -> Unit,
    onSubmit: (String) -> Unit,
    onSendClick: (String) -> Unit,
    onBack: () -> Unit,
    onActionItemClick: (String) -> Unit,
    onSelect: (String) -> Unit,
    itemSize: Float
) {
    // Read from the BoxWithConstraintsScope receiver. The same value sizes both the fading panel
    // and the InputPanel.
    val height = maxHeight
    AnimatedVisibility(panelVisible.value, enter = fadeIn(), exit = fadeOut()) {
        // The outer box receiver is passed explicitly because inside AnimatedVisibility, this
        // refers to the animation scope.
        AnimatedPanelContent(this@ConstraintsContent, height, onClose, inputHeight, textFieldValue, panelState)
    }
    val modifier = Modifier.align(r0.b_2.i)
    val isPanelShown = showPanel.value
    val isActive = setting.isActive
    val hasItem = bodyState != null
    val value = textFieldValue.value
    // This remember has no keys, like most wrappers here. It therefore keeps the state holders and
    // callbacks captured in the first composition for as long as this composable stays in the
    // tree.
    val onValueChange = remember { TextChangeHandler(6, textFieldValue, onTextChange) }
    // Rebuilt only when setting.isEditable flips. The setting object captured at that moment is
    // kept until the next flip.
    val onSubmitClick = remember(setting.isEditable) { SubmitAction(setting, onEdit, onSubmit, textFieldValue, 4) }
    val onSendAction = remember { TextAction(5, textFieldValue, onSendClick) }
    val onClearAction = remember { StateAction(textFieldValue, 20) }
    val onBackAction = remember { CallbackAction(onBack, 27) }
    val onItemAction = remember { TextAction(6, textFieldValue, onActionItemClick) }
    val onHeightChange = remember { StatePairAction(2, inputHeight, showPanel) }
    val onItemSelect = remember { PanelValueHandler(setting, onSelect, itemSize) }
    val onPanelClick = remember { PanelClickAction(onClose, textFieldValue, panelState, 0) }
    // Keyed on the keyboard controller and the outside-click callback, so a new controller or
    // callback replaces the old action.
    val onOutsideClick = remember(callState, onClickOutside) { KeyboardAction(21, callState, onClickOutside) }
    InputPanel(
        modifier, height, isPanelShown, progress, value, onValueChange, setting.label, setting.placeholder, hasItem,
        setting.isEditable, isActive, onSubmitClick, onSendAction, onClearAction, onSearch, onOutsideClick, onBackAction,
        onItemAction, onHeightChange, onItemSelect, onPanelClick
    )
}
