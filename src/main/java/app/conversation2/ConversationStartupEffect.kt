/*
 * Runs at startup, but only if the view state reports that permission is granted. In that case it
 * launches an IO coroutine in the view model's scope, which builds an AudioPermissionJob. That
 * coroutine is not a child of the passed scope, so cancelling this effect does not cancel it.
 */
package app.conversation2

import app.conversation.ConversationViewModel
import app.conversation.AudioPermissionJob
import ui.state.ConversationViewState
import me.ava.android.ui.conversation.ConversationActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConversationStartupEffect(private val state: ConversationViewState, private val viewModel: ConversationViewModel, private val activity: ConversationActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (state.hasPermissionGranted) {
            viewModel.viewModelScope.launch(Dispatchers.IO) { AudioPermissionJob(viewModel, activity) }
        }
    }
}
