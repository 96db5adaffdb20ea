package app.conversation;

import kotlin.coroutines.Continuation;

import me.ava.android.ui.conversation.ConversationActivity;

/**
 * Coroutine that may trigger a conversation reset, based on a flag fixed at construction.
 */
public final class ConversationLoadCoroutine extends lb.i_2 implements tb.n_2 {
  public final boolean shouldLoad;
  public final ConversationActivity activity;

  public ConversationLoadCoroutine(boolean shouldLoad, ConversationActivity activity, Continuation continuation) {
    super(2, continuation);
    this.shouldLoad = shouldLoad;
    this.activity = activity;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new ConversationLoadCoroutine(shouldLoad, activity, continuation);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    return ((ConversationLoadCoroutine)create((Lc.E_2)coroutineScope, (Continuation)continuation)).invokeSuspend(app.coroutine.lazy.C_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kb.a_2 coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    e5.l.Q(result);

    // When shouldLoad is false, nothing is started.
    if (shouldLoad) {
      int defaultValue = ConversationActivity.defaultValue;
      ConversationViewModel viewModel = activity.getViewModel();
      q2.a_2 scope = androidx.lifecycle.e0_2.j(viewModel);
      // The reset runs as its own coroutine in the view model's scope, so this one completes
      // immediately.
      Lc.G_2.A(scope, Sc.d_2.c, null, new ResetConversationCoroutine(viewModel, null), 2);
    }

    return app.coroutine.lazy.C_2.a;

  }
}
