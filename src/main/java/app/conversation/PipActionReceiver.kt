/*
 * Handles picture-in-picture control broadcasts for the conversation screen. A broadcast with the
 * expected action carries an integer control type, and the receiver pauses or plays through the
 * held activity's view model and then rebuilds its picture-in-picture params. activityHolder must
 * be set first, because while it is null every broadcast is ignored.
 */
package app.conversation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import pip.ActivityRef
import me.ava.android.ui.conversation.ConversationActivity
import ui.state.PlayerAction

object PipActionReceiver : BroadcastReceiver() {

    const val ACTION = "broadcast_control"
    const val EXTRA_CONTROL_TYPE = "control_type"
    @JvmField
    var activityHolder: ActivityRef? = null

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null || intent.action != ACTION) return
        // A missing extra defaults to 0 and so is handled as pause; any value other than 0 or 1
        // does nothing.
        when (intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)) {
            0 -> activityHolder?.let {
                (it.target as ConversationActivity).apply {
                    viewModel.playItem(PlayerAction.Pause, this)
                    // The flag mirrors the new state: false after pausing, true after playing.
                    setPictureInPictureParams(buildPipParams(false).build())
                }
            }
            1 -> activityHolder?.let {
                (it.target as ConversationActivity).apply {
                    viewModel.playItem(PlayerAction.Play, this)
                    setPictureInPictureParams(buildPipParams(true).build())
                }
            }
        }
    }

}
