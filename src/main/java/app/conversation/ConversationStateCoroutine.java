package app.conversation;

import kotlin.coroutines.Continuation;

import me.ava.android.ui.conversation.ConversationActivity;
import ui.state.ConversationViewState;

/**
 * Coroutine that checks the captured state once when it runs.
 */
public final class ConversationStateCoroutine extends lb.i_2 implements tb.n_2 {
  public final ConversationActivity activity;
  public final f0.a0_2 stateFlow;

  public ConversationStateCoroutine(ConversationActivity activity, f0.a0_2 stateFlow, Continuation continuation) {
    super(2, continuation);
    this.activity = activity;
    this.stateFlow = stateFlow;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    f0.a0_2 stateFlow = this.stateFlow;
    return new ConversationStateCoroutine(activity, stateFlow, continuation);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    return ((ConversationStateCoroutine)create((Lc.E_2)coroutineScope, (Continuation)continuation)).invokeSuspend(app.coroutine.lazy.C_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kb.a_2 coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    e5.l.Q(result);

    // Tag loading starts only when the current state asks for a forced close. Otherwise the
    // coroutine ends without doing anything.
    if (((ConversationViewState) stateFlow.getValue()).forceClose) {
      int defaultValue = ConversationActivity.defaultValue;
      ConversationActivity activity2 = activity;
      ConversationViewModel viewModel = activity2.getViewModel();
      q2.a_2 scope = androidx.lifecycle.e0_2.j(viewModel);
      // Launched separately in the view model's scope, so this coroutine returns without waiting
      // for the load.
      Lc.G_2.A(scope, Sc.d_2.c, null, new LoadTagsCoroutine(viewModel,activity2,null), 2);
    }

    return app.coroutine.lazy.C_2.a;

  }
}
