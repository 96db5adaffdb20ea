/*
 * Dispatches a two-argument callback to the conversation view model, with the pair's meaning
 * chosen by the kind fixed at construction. Each branch casts both arguments to fixed types and
 * throws on a mismatch, so argument order matters. Kinds 0 to 2 run on Dispatchers.IO. The
 * fallback takes the edit state first and the text second, and it stays on the view model scope's
 * default dispatcher.
 */
package app.conversation2

import androidx.lifecycle.viewModelScope
import app.conversation.ConversationViewModel
import app.conversation.ValueStorer
import app.conversation.sendPairCoroutine
import app.conversation.sendText
import app.conversation.saveEditCoroutine
import ui.state.EditMessageViewState
import app.viewstate.ParticipantViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConversationHandler(private val viewModel: ConversationViewModel, private val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Kinds 0 and 1 take the same text and participant pair. Kind 0 builds a ValueStorer
            // and invokes it, while kind 1 calls sendText directly.
            0 -> { val text = p1 as String; val participant = p2 as ParticipantViewState; viewModel.viewModelScope.launch(Dispatchers.IO) { ValueStorer(viewModel, text, participant)() } }
            1 -> { val text = p1 as String; val participant = p2 as ParticipantViewState; viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.sendText(text, participant) } }
            2 -> { val first = p1 as String; val second = p2 as String; viewModel.viewModelScope.launch(Dispatchers.IO) { sendPairCoroutine(viewModel, first, second) } }
            else -> { val editState = p1 as EditMessageViewState; val text = p2 as String; viewModel.viewModelScope.launch { viewModel.saveEditCoroutine(editState, text) } }
        }
    }
}
