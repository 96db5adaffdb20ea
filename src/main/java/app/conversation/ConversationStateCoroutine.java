/*
 * Coroutine body that reads a Compose State holding a ConversationViewState. When its forceClose
 * flag is set, the body launches loadTagsCoroutine for the activity's view model on the IO
 * dispatcher. The State is read once per run, so later changes are seen only if the coroutine is
 * launched again. Either way it returns Unit without waiting.
 */
package app.conversation;

import kotlin.coroutines.Continuation;

import me.ava.android.ui.conversation.ConversationActivity;
import ui.state.ConversationViewState;

public final class ConversationStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final ConversationActivity activity;
  public final androidx.compose.runtime.State stateFlow;

  public ConversationStateCoroutine(ConversationActivity activity, androidx.compose.runtime.State stateFlow, Continuation continuation) {
    super(2, continuation);
    this.activity = activity;
    this.stateFlow = stateFlow;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    androidx.compose.runtime.State stateFlow = this.stateFlow;
    return new ConversationStateCoroutine(activity, stateFlow, continuation);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    return ((ConversationStateCoroutine)create((kotlinx.coroutines.CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);

    // The cast requires the State to hold a ConversationViewState. Any other value throws
    // ClassCastException here.
    if (((ConversationViewState) stateFlow.getValue()).getForceClose()) {
      ConversationActivity activity2 = activity;
      ConversationViewModel viewModel = activity2.getViewModel();
      kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
      // The lambda captures viewModel and activity2, so the launched job keeps using them after
      // this body has returned.
      kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> LoadTagsCoroutineKt.loadTagsCoroutine(viewModel, activity2, continuation));
    }

    return kotlin.Unit.INSTANCE;

  }
}
