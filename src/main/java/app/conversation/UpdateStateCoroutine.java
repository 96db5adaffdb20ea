package app.conversation;

import kotlin.coroutines.Continuation;

import analytics.events.LeaverNotificationOpenedEvent;

/**
 * One-shot coroutine that records an analytics event.
 */
public final class UpdateStateCoroutine extends lb.i_2 implements tb.n_2 {
  public final ConversationViewModel viewModel;

  public UpdateStateCoroutine(ConversationViewModel viewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new UpdateStateCoroutine(viewModel, continuation);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    return ((UpdateStateCoroutine)create((Lc.E_2)coroutineScope, (Continuation)continuation)).invokeSuspend(app.coroutine.lazy.C_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kb.a_2 coroutineSingletons = kb.a_2.COROUTINE_SUSPENDED;
    e5.l.Q(result);

    // Sends the leaver-notification-opened event once per run. No view state is touched here.
    viewModel.analytics.track(LeaverNotificationOpenedEvent.INSTANCE);

    return app.coroutine.lazy.C_2.a;

  }
}
