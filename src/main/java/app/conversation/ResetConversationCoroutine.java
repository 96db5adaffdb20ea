/*
 * Coroutine body that calls resetState on the view model's session manager and completes with
 * Unit. ConversationLoadCoroutine launches it when loading is requested.
 */
package app.conversation;

import kotlin.coroutines.Continuation;

public final class ResetConversationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
    return ((ResetConversationCoroutine)create((kotlinx.coroutines.CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);

    // An exception thrown by resetState propagates out of invokeSuspend and fails the launched
    // job.
    viewModel.getSessionManager().resetState();
    return kotlin.Unit.INSTANCE;

  }
}
