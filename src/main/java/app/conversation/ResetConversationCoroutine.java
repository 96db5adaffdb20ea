package app.conversation;

import kotlin.coroutines.Continuation;

/**
 * One-shot coroutine that resets the view model's session manager.
 */
public final class ResetConversationCoroutine extends lb.i_2 implements tb.n_2 {
  public final ConversationViewModel viewModel;

  public ResetConversationCoroutine(ConversationViewModel viewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new ResetConversationCoroutine(viewModel, continuation);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    // Every invocation builds a fresh instance before running.
    return ((ResetConversationCoroutine)create((Lc.E_2)coroutineScope, (Continuation)continuation)).invokeSuspend(app.coroutine.lazy.C_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object state = kb.a_2.COROUTINE_SUSPENDED;
    e5.l.Q(result);

    // Runs without suspending, so the coroutine finishes in one step.
    viewModel.sessionManager.reset();
    return app.coroutine.lazy.C_2.a;

  }
}
