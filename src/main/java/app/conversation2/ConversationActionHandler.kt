package app.conversation2

import androidx.lifecycle.viewModelScope
import account3.AccountStatus
import app.conversation.ActiveStateSetter
import app.conversation.ApplyWordEditCoroutine
import app.conversation.ChannelCloser
import app.conversation.ClearPendingCoroutine
import app.conversation.ConfigureJob
import app.conversation.ConversationViewModel
import app.conversation.FetchByIdCoroutine
import app.conversation.FlagUpdater
import app.conversation.GateJob
import app.conversation.LookupCoroutine
import app.conversation.MessageShower
import app.conversation.ProcessIndexCoroutine
import app.conversation.ReadStringCoroutine
import app.conversation.RemoveJob
import app.conversation.ResultHandler
import app.conversation.SelectItemCoroutine
import app.conversation.SendWordCoroutine
import app.conversation.SensorStartJob
import app.conversation.SetFlagCoroutine
import app.conversation.SetIndexCoroutine
import app.conversation.SetNameCoroutine
import app.conversation.SetVolumeCoroutine
import app.conversation.SetVolumeCoroutine2
import app.conversation.SubmitTextCoroutine
import app.conversation.SwitchModeCoroutine
import app.conversation.TokenRefresher
import transcript2.EditWord
import app.ui.state.ActionKind
import app.ui.state.BottomBarMode
import ui.state.BottomBarViewState
import ui.state.ConnectionMode
import ui.state.PlayerAction
import app.viewstate.AudioInputViewState
import app.viewstate.LanguageViewState
import app.viewstate.ParticipantViewState
import app.viewstate.VoiceViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One function object backs many callbacks: kind picks the action, and p1 is cast to the type that
 * action expects, so a wrong argument type throws ClassCastException.
 */
class ConversationActionHandler(
    val viewModel: ConversationViewModel,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * Always returns Unit without waiting for launched jobs, so their work may finish after this
     * call returns.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Jobs run on Dispatchers.IO inside viewModelScope, so they are cancelled when the
            // view model is cleared.
            0 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = RemoveJob(viewModel, p1 as String))
            1 -> {
                val p = p1 as ParticipantViewState
                // Selecting yourself is ignored here; kind 26 selects without this check.
                if (!p.isMyself) {
                    viewModel.stateHolder.selectItem(true, p)
                }
            }
            2 -> {
                when (p1 as ActionKind) {
                    // Ultimate upgrades do nothing in this branch but still reach the pending
                    // clear below.
                    ActionKind.UPGRADE_ULTIMATE_MONTHLY,
                    ActionKind.UPGRADE_ULTIMATE_YEARLY,
                    -> Unit
                    ActionKind.LEARN_ULTIMATE -> {
                        viewModel.chatStateManager.setActive(true)
                        viewModel.stateHolder.tick(true)
                    }
                    ActionKind.UPGRADE_PREMIUM_MONTHLY,
                    ActionKind.UPGRADE_PREMIUM_YEARLY,
                    ActionKind.PREMIUM_BENEFITS,
                    -> viewModel.upgradePrompt.show()
                }
                // Runs for every ActionKind, after the branch-specific step.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ClearPendingCoroutine(viewModel))
            }
            3 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = SetVolumeCoroutine(viewModel, p1 as Float))
            4 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = SetVolumeCoroutine2(viewModel, p1 as Float))
            5 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = SetFlagCoroutine(viewModel, p1 as Boolean))
            6 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = FlagUpdater(viewModel, p1 as Boolean))
            // Kinds 7 and 13 launch the same job.
            7 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = SelectItemCoroutine(viewModel, p1 as AudioInputViewState))
            8 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = LookupCoroutine(viewModel, p1 as LanguageViewState))
            9 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = SetIndexCoroutine(viewModel, p1 as Int))
            10 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = ConfigureJob(viewModel, p1 as AccountStatus))
            // Kinds 11 and 12 differ only in the final flag.
            11 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = SubmitTextCoroutine(viewModel, p1 as String, false))
            12 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = SubmitTextCoroutine(viewModel, p1 as String, true))
            13 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = SelectItemCoroutine(viewModel, p1 as AudioInputViewState))
            14 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = SetNameCoroutine(viewModel, p1 as String))
            15 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = ReadStringCoroutine(viewModel, p1 as String))
            16 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = GateJob(viewModel, p1 as VoiceViewState))
            17 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = FetchByIdCoroutine(viewModel, p1 as String))
            18 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = MessageShower(viewModel, p1 as String))
            19 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = TokenRefresher(viewModel, p1 as String))
            20 -> {
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ActiveStateSetter(viewModel, p1 as Boolean))
            }
            21 -> {
                val f = p1 as Boolean
                // Voice is enabled synchronously before the sensor job starts, and only when f is
                // true; false leaves it as is.
                if (f) viewModel.setVoiceEnabled(true)
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SensorStartJob(viewModel, f))
            }
            22 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = ProcessIndexCoroutine(viewModel, p1 as Int))
            23 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = SwitchModeCoroutine(p1 as ConnectionMode, viewModel))
            24 -> {
                val reset = p1 as Boolean
                val stateHolder = viewModel.stateHolder
                val accuracy = stateHolder.accuracy.value
                val isFull = stateHolder.bottomBarState.value.mode == BottomBarMode.FULL
                val audioState = stateHolder.audio.value
                // Toggle between the full and the compact bottom bar
                val mode = if (isFull) BottomBarMode.COMPACT else BottomBarMode.FULL
                // Items follow the new mode: leaving FULL builds compact items, entering FULL
                // builds full ones.
                val itemsA = if (isFull) {
                    PlayerAction.compactItems(audioState.modalVisible, accuracy.hasScribeAccess, accuracy.hasTranscriptAccuracy)
                } else {
                    PlayerAction.fullItems(accuracy.hasScribeAccess, stateHolder.speakers.value.activeState)
                }
                // Mode and items are replaced in one write, so they never disagree.
                stateHolder.bottomBar.value = BottomBarViewState(itemsA, mode)
                if (reset) {
                    // Session takes a copy of textState with isExpanded false.
                    stateHolder.session.value = stateHolder.textState.value.copy(isExpanded = false)
                }
            }
            25 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = ResultHandler(viewModel, p1 as String))
            26 -> viewModel.stateHolder.selectItem(true, p1 as ParticipantViewState)
            // Kinds 27 and above launch on viewModelScope's main dispatcher, not IO, and every
            // kind of 29 or more reaches the final branch.
            27 -> viewModel.viewModelScope.launch(block = SendWordCoroutine(viewModel, p1 as EditWord))
            28 -> viewModel.viewModelScope.launch(block = ApplyWordEditCoroutine(viewModel, p1 as EditWord))
            else -> viewModel.viewModelScope.launch(block = ChannelCloser(viewModel, p1 as EditWord))
        }
        return Unit
    }
}
