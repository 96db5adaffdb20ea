/*
 * Coroutine body that clears the loading flag on the view model's state holder and completes with
 * Unit without suspending. create copies it with the same view model for each launch.
 */
package app.conversation;

import kotlin.coroutines.Continuation;

public final class HideLoadingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
    return ((HideLoadingCoroutine)create((kotlinx.coroutines.CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    kotlin.ResultKt.throwOnFailure(result);

    // The call runs on whatever dispatcher the caller launched with, because the body does no
    // switching of its own.
    viewModel.getStateHolder().setLoading(false);
    return unit;
  }
}
