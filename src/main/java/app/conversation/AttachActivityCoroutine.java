package app.conversation;

import kotlin.coroutines.Continuation;

import me.ava.android.ui.conversation.ConversationActivity;

/**
 * One-shot coroutine that hands the activity to the session manager. It holds a reference to the
 * activity until it runs.
 */
public final class AttachActivityCoroutine extends lb.i_2 implements tb.n_2 {
  public final ConversationViewModel viewModel;
  public final ConversationActivity activity;

  public AttachActivityCoroutine(ConversationViewModel viewModel, ConversationActivity activity, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.activity = activity;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new AttachActivityCoroutine(viewModel, activity, continuation);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    return ((AttachActivityCoroutine)create((Lc.E_2)coroutineScope, (Continuation)continuation)).invokeSuspend(app.coroutine.lazy.C_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kb.a_2 coroutineSingletons = kb.a_2.COROUTINE_SUSPENDED;
    e5.l.Q(result);

    // Runs without suspending, so attachment completes in this single step.
    viewModel.sessionManager.attach(activity);
    return app.coroutine.lazy.C_2.a;

  }
}
