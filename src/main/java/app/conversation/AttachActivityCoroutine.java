/*
 * Coroutine body that asks the view model's session manager to start for the given activity.
 * create builds a fresh copy carrying the same view model and activity. invoke pairs create with
 * invokeSuspend, so each launch runs on its own instance and finishes with Unit.
 */
package app.conversation;

import kotlin.coroutines.Continuation;

import me.ava.android.ui.conversation.ConversationActivity;

public final class AttachActivityCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
    // The scope argument only passes through create, which ignores its value parameter.
    return ((AttachActivityCoroutine)create((kotlinx.coroutines.CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows any failure carried in the resume result before any work is done.
    kotlin.ResultKt.throwOnFailure(result);

    // Runs without suspending: with the microphone permission the recorder starts here.
    viewModel.getSessionManager().startIfPermitted(activity);
    return kotlin.Unit.INSTANCE;

  }
}
