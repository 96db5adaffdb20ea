/*
 * Coroutine body that resets the conversation session only when shouldLoad is true. It does this
 * by launching a ResetConversationCoroutine on the IO dispatcher in the activity's view model
 * scope. The body completes with Unit without waiting for that child job. With shouldLoad false it
 * does nothing.
 */
package app.conversation;

import kotlin.coroutines.Continuation;

import me.ava.android.ui.conversation.ConversationActivity;

public final class ConversationLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final boolean shouldLoad;
  public final ConversationActivity activity;

  public ConversationLoadCoroutine(boolean shouldLoad, ConversationActivity activity, Continuation continuation) {
    super(2, continuation);
    this.shouldLoad = shouldLoad;
    this.activity = activity;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // The copy carries the same flag, so each run made through create takes the same branch.
    return new ConversationLoadCoroutine(shouldLoad, activity, continuation);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    return ((ConversationLoadCoroutine)create((kotlinx.coroutines.CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);

    if (shouldLoad) {
      ConversationViewModel viewModel = activity.getViewModel();
      kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
      // The null continuation is only a placeholder. launch calls create with its own continuation
      // when it starts the lambda.
      kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetConversationCoroutine(viewModel, null));
    }

    return kotlin.Unit.INSTANCE;

  }
}
