/*
 * Builds the body of an animated-visibility block that lays out a full-size box around
 * PanelContent. The only decision made here is the top padding, which depends on the panel mode.
 * Every text, voice, keyboard, state and callback value is forwarded unchanged, so this class only
 * wires values through.
 */
package app.ui3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.state.PanelMode
import ui.state.TextState
import app.viewstate.VoiceViewState

internal class ExpandingPanel(
    val mode: PanelMode,
    val topPadding: Dp,
    val textState: TextState,
    val voiceState: VoiceViewState,
    val enabled: Boolean,
    val onInput: (Any?) -> Unit,
    val controller: SoftwareKeyboardController,
    val onDismiss: () -> Unit,
    val panelHeight: State<Any?>,
    val onHeightChange: (Any?) -> Unit,
    val offsetState: State<Any?>,
    val expandedState: State<Any?>,
    val anchorState: State<Any?>,
    val boundsState: State<Any?>,
    val onOffsetChange: (Any?) -> Unit,
    val onExpandedChange: (Any?) -> Unit,
    val onAnchorChange: (Any?) -> Unit,
    val onBoundsChange: (Any?) -> Unit,
    val onClose: () -> Unit,
    val onPositionChange: (Any?) -> Unit,
    val onLayout: (Any?) -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Only the compact mode is pushed down by the top padding.
        Box(
            modifier = H.e_2.k(
                Modifier.padding(top = if (mode == PanelMode.COMPACT) topPadding else 0.dp)
            ).fillMaxSize(),
            content = PanelContent(
                textState,
                voiceState,
                enabled,
                onInput,
                controller,
                onDismiss,
                panelHeight,
                onHeightChange,
                offsetState,
                expandedState,
                anchorState,
                boundsState,
                onOffsetChange,
                onExpandedChange,
                onAnchorChange,
                onBoundsChange,
                onClose,
                onPositionChange,
                onLayout,
                topPadding
            )
        )
    }
}
