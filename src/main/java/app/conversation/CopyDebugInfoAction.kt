package app.conversation

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.DebugViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ava.android.ui.conversation.ConversationActivity

/** The debug panel's copy action: puts the account and the last room status on the clipboard. */
class CopyDebugInfoAction(
    private val activity: ConversationActivity,
    private val promptState: State<*>,
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        // The debug state is read once, here; later changes to the state are not seen by the
        // launched work.
        val state = promptState.value as DebugViewState
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.billingClient.copyDebugInfo(activity, state) }
    }
}
