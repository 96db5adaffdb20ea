/*
 * Routes one untyped callback value to the conversation view model, with the action chosen by the
 * kind fixed at construction. Each kind casts the value to one expected type and throws on any
 * other type or on null. Kinds 2 and 4 to 8 launch on Dispatchers.IO in the view model's scope, so
 * the work is tied to the view model's lifetime rather than the caller's. The remaining kinds run
 * synchronously on the calling thread.
 */
package app.conversation2

import app.conversation.ConversationViewModel
import app.conversation.FlagAndKeyUpdater
import app.conversation.TypeSender
import app.conversation.ConnectionDisposer
import app.conversation.ConnectorSignaler
import app.conversation.updateFlagsCoroutine
import app.viewstate.LanguageViewState
import app.viewstate.ApiDomainViewState
import app.model.AudioSourceInput
import ui.state.PlayerAction
import app.serialization2.TranscriptAccuracy
import analytics.events.ConversationIntent
import me.ava.android.ui.conversation.ConversationActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kinds 0 and 1 do the same thing. Any kind outside 0 to 8, negative ones included, falls to the
 * else branch and must be given a ConversationIntent.
 */
class ActivityCallback(private val viewModel: ConversationViewModel, private val activity: ConversationActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { val data = p1 as TranscriptAccuracy; viewModel.onEvent(activity, data) }
            1 -> { val data = p1 as TranscriptAccuracy; viewModel.onEvent(activity, data) }
            2 -> { val on = p1 as Boolean; viewModel.viewModelScope.launch(Dispatchers.IO) { FlagAndKeyUpdater(viewModel, on, activity)() } }
            3 -> { val action = p1 as PlayerAction; viewModel.playItem(action, activity) }
            4 -> { val viewState = p1 as LanguageViewState; viewModel.viewModelScope.launch(Dispatchers.IO) { TypeSender(viewModel, viewState, activity)() } }
            5 -> { val model = p1 as ApiDomainViewState; viewModel.viewModelScope.launch(Dispatchers.IO) { ConnectorSignaler(viewModel, model, activity)() } }
            6 -> { val message = p1 as AudioSourceInput; viewModel.viewModelScope.launch(Dispatchers.IO) { ConnectionDisposer(viewModel, message, activity)() } }
            // Kinds 7 and 8 share one helper and differ only in the last flag. For example, kind 7
            // given true calls updateFlagsCoroutine(viewModel, activity, true, true), while kind 8
            // given true passes true, false.
            7 -> { val loading = p1 as Boolean; viewModel.viewModelScope.launch(Dispatchers.IO) { updateFlagsCoroutine(viewModel, activity, loading, true) } }
            8 -> { val participantMode = p1 as Boolean; viewModel.viewModelScope.launch(Dispatchers.IO) { updateFlagsCoroutine(viewModel, activity, participantMode, false) } }
            else -> { val progress = p1 as ConversationIntent; viewModel.handleIntent(activity, progress) }
        }
    }
}
