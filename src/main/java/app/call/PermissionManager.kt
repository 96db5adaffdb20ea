/*
 * Holds the conversation's microphone permission launcher and turns the permission answer into a
 * call on the state holder.
 */
package app.call

import analytics.AnalyticsTracker
import androidx.activity.result.ActivityResultLauncher
import app.links.ExternalLinks
import kotlinx.coroutines.CoroutineScope
import ui.state.ConversationStateHolder

/** The conversation's microphone permission: its request launcher and what its answer does. */
class PermissionManager(
    val stateHolder: ConversationStateHolder,
    val analytics: AnalyticsTracker,
    val externalLinks: ExternalLinks,
    val scope: CoroutineScope
) {
    var launcher: ActivityResultLauncher<String>? = null

    fun onPermissionResult(granted: Boolean) {
        // A grant calls onRecordAudioGranted and a refusal calls showRecordAudioRationale, so the
        // state holder decides what follows.
        if (granted) stateHolder.onRecordAudioGranted() else stateHolder.showRecordAudioRationale()
    }
}
