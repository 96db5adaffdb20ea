/*
 * A suspend lambda that, when run, launches a separate coroutine in the activity's view-model
 * scope on the default dispatcher to run SaveCoroutine with the stored HearingType request. create
 * copies the captured activity and request into a new instance bound to a continuation. invoke
 * builds that copy and runs its invokeSuspend once, and invokeSuspend performs the launch and
 * returns at once without waiting for the save.
 */
package app.identification;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import profiling.HearingType;
import kotlin.Unit;
import me.ava.android.ui.identification.IdentificationActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

public final class IdentificationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {


  public final IdentificationActivity activity;
  public final HearingType request;

  public IdentificationCoroutine(
      IdentificationActivity activity,
      HearingType request,
      Continuation continuation
  ) {
    // Arity 2 matches Function2: the coroutine scope plus the continuation.
    super(2, continuation);
    this.activity = activity;
    this.request = request;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new IdentificationCoroutine(activity, request, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Each invoke runs a fresh copy from create, so invoking the same lambda twice launches two
    // saves.
    IdentificationCoroutine identificationCoroutine = (IdentificationCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    // The value from invokeSuspend is dropped and Unit returned, since this body returns Unit
    // rather than a suspension marker.
    identificationCoroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resumption value is a failed Result; when reached through invoke it is Unit,
    // so this passes.
    kotlin.ResultKt.throwOnFailure(obj);
    int i = IdentificationActivity.$stable;
    IdentificationActivity identificationActivity = activity;
    IdentificationViewModel identificationViewModel = identificationActivity.getViewModel();
    CoroutineScope scope = ViewModelKt.getViewModelScope(identificationViewModel);
    CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
    // The save is its own job in viewModelScope, so its lifetime follows the view model rather
    // than this lambda.
    BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> new SaveCoroutine(identificationViewModel, this.request).invoke((Continuation) continuation));
    return Unit.INSTANCE;
  }
}
