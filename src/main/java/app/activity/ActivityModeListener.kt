/*
 * Keeps a Compose boolean state in step with the activity's picture-in-picture or multi-window
 * mode. When the disposable effect runs, it registers one mode listener that writes each change
 * into the state. Removing that same listener on dispose stops updates once the effect leaves
 * composition.
 */
package app.activity

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.core.app.MultiWindowModeChangedInfo
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

/**
 * The effect that follows the activity's window mode into [state] while it is composed: kind 0
 * picture-in-picture, any other kind multi-window.
 */
class ActivityModeListener(
    private val activity: ComponentActivity,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = with(scope) {
        if (kind == 0) {
            // The state changes only when a later mode change arrives, so until then it keeps
            // whatever value the caller gave it.
            val listener = Consumer<PictureInPictureModeChangedInfo> { state.value = it.isInPictureInPictureMode }
            activity.addOnPictureInPictureModeChangedListener(listener)
            // Removal needs the same listener instance, which is why it is kept in a local
            // variable.
            onDispose { activity.removeOnPictureInPictureModeChangedListener(listener) }
        } else {
            val listener = Consumer<MultiWindowModeChangedInfo> { state.value = it.isInMultiWindowMode }
            activity.addOnMultiWindowModeChangedListener(listener)
            onDispose { activity.removeOnMultiWindowModeChangedListener(listener) }
        }
    }
}
