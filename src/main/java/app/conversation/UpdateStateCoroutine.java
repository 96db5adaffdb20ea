/*
 * Coroutine body that records one LeaverNotificationOpenedEvent through the view model's analytics
 * and completes with Unit without suspending. Each invoke runs a fresh copy built by create.
 */
package app.conversation;

import kotlin.coroutines.Continuation;

import analytics.events.LeaverNotificationOpenedEvent;

public final class UpdateStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
    return ((UpdateStateCoroutine)create((kotlinx.coroutines.CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);

    // The event is a shared singleton, so every run tracks the same object.
    viewModel.getAnalytics().track(LeaverNotificationOpenedEvent.INSTANCE);

    return kotlin.Unit.INSTANCE;

  }
}
