/*
 * Dispatches one activity-bound action chosen by the integer kind set at construction, as a
 * no-argument callback. Kinds 0, 1, 3, 5, 6 and 8 start a coroutine on the view model's scope on
 * the IO dispatcher and return at once. Kinds 2, 4 and 7, and any other value, act on the calling
 * thread. Every call returns Unit, typed as Any to fit the function type.
 */
package app.conversation2

import analytics.events.ScheduleFrom
import androidx.lifecycle.viewModelScope
import app.conversation.ConversationViewModel
import app.conversation.PrepareJob
import app.conversation.resetComposer
import app.conversation.startSessionCoroutine
import app.conversation.submitEvent
import app.conversation.TimeoutRequester
import app.conversation.updateInput
import app.links.ExternalLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ava.android.R
import me.ava.android.ui.conversation.ConversationActivity

class ActivityActionHandler(
    val viewModel: ConversationViewModel,
    val activity: ConversationActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            // The Job from launch is dropped, so this work stops only when viewModelScope is
            // cancelled as the view model is cleared.
            0 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.resetComposer(activity) }
            1 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.submitEvent(activity) }
            2 -> viewModel.stopTranscription(activity)
            3 -> viewModel.viewModelScope.launch(Dispatchers.IO) { startSessionCoroutine(viewModel, activity) }
            4 -> ExternalLinks.openUrl(activity, activity.getString(R.string.accurate_transcription_and_scribe_terms))
            5 -> viewModel.viewModelScope.launch(Dispatchers.IO) { PrepareJob(viewModel, activity) }
            6 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.updateInput(activity) }
            7 -> viewModel.startFlow(activity, ScheduleFrom.Banner)
            8 -> viewModel.viewModelScope.launch(Dispatchers.IO) { TimeoutRequester(viewModel, activity)() }
            else -> {
                // Without microphone access the app's own settings are opened
                if (activity.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                    // A result of 0 means the permission is granted, so with microphone access the
                    // settings of this other package open instead.
                    ExternalLinks.openAppSettings(activity, "com.google.android.googlequicksearchbox")
                } else {
                    ExternalLinks.openAppSettings(activity, "me.ava.android")
                }
            }
        }
        return Unit
    }
}
