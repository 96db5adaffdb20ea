package app.conversation

import androidx.lifecycle.viewModelScope
import app.debug.sendReportContinuation
import app.settings2.Priority
import app.settings2.ReportIssue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ava.android.ui.conversation.ConversationActivity

/**
 * Turns a five-argument callback into a coroutine launched from the activity's view model.
 */
class ConversationTitleHandler(
    private val activity: ConversationActivity,
) : Function5<String, String, String, String, Priority, Unit> {

    override fun invoke(title: String, gt: String, wh: String, wshh: String, priority: Priority) {
        val viewModel = activity.contentState
        // The IO dispatcher keeps the work off the main thread; viewModelScope cancels it on
        // clear. The room, conversation and its title are filled in by the debug controller.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            sendReportContinuation(
                viewModel, activity, title, gt, wh, wshh,
                ReportIssue("", "", title, priority.ordinal, gt, wh, wshh, mapOf()),
            )
        }
    }
}
