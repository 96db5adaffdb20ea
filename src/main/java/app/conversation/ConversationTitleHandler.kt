package app.conversation

import androidx.lifecycle.viewModelScope
import app.debug.SendReportContinuation
import app.settings2.Priority
import kotlin.jvm.functions.Function5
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
        // clear.
        viewModel.viewModelScope.launch(
            context = Dispatchers.IO,
            block = SendReportContinuation(
                viewModel = viewModel,
                activity = activity,
                psri = title,
                psri1 = gt,
                gpid = wh,
                wifi = wshh,
                priority = priority
            ),
        )
    }
}
