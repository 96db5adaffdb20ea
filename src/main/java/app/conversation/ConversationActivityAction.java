/*
 * Zero-argument callback bound to a conversation activity, whose behavior is chosen by the kind
 * value fixed at construction. Kinds 0 and 1 launch work on the IO dispatcher inside the content
 * state view model's scope. Every other kind rewrites the debug view state with its second flag
 * turned off. The callback returns Unit in all cases.
 */
package app.conversation;

import androidx.lifecycle.ViewModelKt;
import app.debug.MainViewModel;
import app.debug.CloseMonitorContinuationKt;
import app.debug.ReleaseContinuationKt;
import debugstate.DebugStateHolder;
import app.state.DebugViewState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import me.ava.android.ui.conversation.ConversationActivity;

public final class ConversationActivityAction implements kotlin.jvm.functions.Function0 {

  public final int kind;
  public final ConversationActivity activity;

  public ConversationActivityAction(ConversationActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    kotlin.Unit unit = kotlin.Unit.INSTANCE;

    ConversationActivity activity2 = this.activity;
    MainViewModel viewModel;
    CoroutineScope scope;
    MutableStateFlow<DebugViewState> stateFlow;
    DebugViewState viewState;
    DebugStateHolder repo;

    // Kind 0 runs closeMonitorContinuation and kind 1 runs releaseContinuation. Any other value,
    // for example 7, falls through to the state update.
    switch (this.kind) {
      case 0:
        viewModel = activity2.getContentState();
        scope = ViewModelKt.getViewModelScope(viewModel);
        MainViewModel closeOwner = viewModel;
        // The job is tied to the view model scope, so it is cancelled with that view model. invoke
        // returns before the job finishes.
        BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
            (coroutineScope, continuation) -> CloseMonitorContinuationKt.closeMonitorContinuation(closeOwner, continuation));
        break;
      case 1:
        viewModel = activity2.getContentState();
        scope = ViewModelKt.getViewModelScope(viewModel);
        MainViewModel releaseOwner = viewModel;
        BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
            (coroutineScope, continuation) -> ReleaseContinuationKt.releaseContinuation(releaseOwner, continuation));
        break;
      default:
        // The new state is built from the repository's current value and set on the mutable flow
        // of the same repository.
        repo = activity2.getContentState().repository;
        stateFlow = repo.getMutableState();
        viewState = repo.getState().getValue();
        // Every field is copied unchanged except the second constructor argument, which is forced
        // to false. isEnabled keeps its current value.
        stateFlow.setValue(viewState.copy(viewState.isEnabled(), false, viewState.getAsrModel(), viewState.getAvaName(),
            viewState.getAvaId(), viewState.getInternetConnection(), viewState.getWsConnection(), viewState.getWebRtcConnection(),
            viewState.getConversation(), viewState.getBackendDomain(), viewState.getErrors(), viewState.getLastRoomStatusUpdate()));
        break;
      }

    return unit;
  }
}
