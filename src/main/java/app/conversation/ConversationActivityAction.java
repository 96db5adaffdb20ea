package app.conversation;

import app.debug.MainViewModel;
import app.debug.CloseMonitorContinuation;
import app.debug.ReleaseContinuation;
import state.DebugRepository;
import app.state.DebugViewState;
import Oc.C0_2;
import me.ava.android.ui.conversation.ConversationActivity;

/**
 * Zero-argument action whose behaviour is picked by kind. Kind 0 closes the monitor, kind 1
 * releases, and any other value rewrites the debug state.
 */
public final class ConversationActivityAction implements tb.a_2 {

  public final int kind;
  public final ConversationActivity activity;

  public ConversationActivityAction(ConversationActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    app.coroutine.lazy.C_2 unit = app.coroutine.lazy.C_2.a;

    ConversationActivity activity2 = this.activity;
    MainViewModel viewModel;
    q2.a_2 scope;
    C0_2 stateFlow;
    DebugViewState viewState;
    DebugRepository repo;

    switch (this.kind) {
      case 0:
        viewModel = ConversationActivity.getContentState(activity2);
        scope = androidx.lifecycle.e0_2.j(viewModel);
        // Work is launched in the view model's scope, so this call returns before it completes.
        Lc.G_2.A(scope, Sc.d_2.c, null, new CloseMonitorContinuation(viewModel,null), 2);
        break;
      case 1:
        viewModel = ConversationActivity.getContentState(activity2);
        scope = androidx.lifecycle.e0_2.j(viewModel);
        Lc.G_2.A(scope, Sc.d_2.c, null, new ReleaseContinuation(viewModel,null), 2);
        break;
      default:
        repo = ConversationActivity.getContentState(activity2).repository;
        stateFlow = repo.stateFlow;
        viewState = (DebugViewState)((C0_2) repo.viewState.stateFlow).getValue();
        // Writes a copy of the current debug view state back into stateFlow. It reads the value
        // once, so a concurrent update between read and write can be lost.
        stateFlow.l(null, DebugViewState.copy(viewState, false, false, null, null, null, null, null, null, null, null, null, null, 4093));
        break;
      }

    return unit;
  }
}
