package app.conversation;

import kotlin.coroutines.Continuation;

/**
 * One-shot coroutine that clears the repository's loading flag.
 */
public final class HideLoadingCoroutine extends lb.i_2 implements tb.n_2 {
  public final ConversationViewModel viewModel;

  public HideLoadingCoroutine(ConversationViewModel viewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new HideLoadingCoroutine(viewModel, continuation);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    return ((HideLoadingCoroutine)create((Lc.E_2)coroutineScope, (Continuation)continuation)).invokeSuspend(app.coroutine.lazy.C_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kb.a_2 coroutineSingletons = kb.a_2.COROUTINE_SUSPENDED;
    app.coroutine.lazy.C_2 unit = app.coroutine.lazy.C_2.a;
    e5.l.Q(result);

    // Always sets loading to false, whatever the previous state was.
    viewModel.repository.setLoading(false);
    return unit;
  }
}
