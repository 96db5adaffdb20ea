/*
 * Routes one untyped value to a conversation view model action, with the action chosen by the kind
 * fixed at construction. Kinds 0 to 3 and 5 each need a MessageViewState or EditWord, and they
 * launch on the view model scope's default dispatcher, which is the main thread for
 * viewModelScope. The value is cast without checks, so a wrong type throws.
 */
package app.conversation2

import app.conversation.ConversationViewModel
import app.conversation.removeItemCoroutine
import app.conversation.stripEditCoroutine
import app.conversation.attachCoroutine
import app.conversation.checkStateCoroutine
import app.conversation.resetStateCoroutine
import app.conversation.adjustScaleCoroutine
import ui.state.MessageViewState
import transcript2.EditWord
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The kind selects the branch once for every call. Any kind other than 0 to 5 reaches the else
 * branch.
 */
class ConversationEventHandler(private val viewModel: ConversationViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { val word = p1 as EditWord; viewModel.viewModelScope.launch { removeItemCoroutine(viewModel, word) } }
            1 -> { val entry = p1 as MessageViewState; viewModel.viewModelScope.launch { viewModel.stripEditCoroutine(entry) } }
            2 -> { val target = p1 as MessageViewState; viewModel.viewModelScope.launch { attachCoroutine(viewModel, target) } }
            3 -> { val target = p1 as MessageViewState; viewModel.viewModelScope.launch { viewModel.resetStateCoroutine(target) } }
            // "Assign": the speaker choice opens for this message's bloc. Unlike the other kinds,
            // it is set synchronously on the caller's thread without launching a coroutine.
            4 -> { val item = p1 as MessageViewState; viewModel.stateHolder.updateFlags(true, item) }
            // The fallback is the only branch that expects a Float and the only one that moves to
            // Dispatchers.IO.
            5 -> { val check = p1 as MessageViewState; viewModel.viewModelScope.launch { checkStateCoroutine(viewModel, check) } }
            else -> { val scale = p1 as Float; viewModel.viewModelScope.launch(Dispatchers.IO) { adjustScaleCoroutine(viewModel, scale) } }
        }
    }
}
