package app.identification;

import androidx.lifecycle.e0_2;

import context.CoroutineContextHolder;
import context.Dispatchers;
import app.continuation.CoroutineDispatchers;
import app.continuation.CoroutineLauncher;
import app.continuation.CoroutineScope;
import functions.Function2;
import hearing.HearingType;
import app.coroutine.lazy.Unit;
import me.ava.android.ui.identification.IdentificationActivity;
import singletons.CoroutineSingletons;
import suspend.SuspendLambda;
import utils.CoroutineUtils;
import viewmodel.ViewModelScope;

import kotlin.coroutines.Continuation;

/**
 * Coroutine body that never suspends. It only launches SaveCoroutine for the captured hearing type
 * and then finishes.
 */
public final class IdentificationCoroutine extends SuspendLambda implements Function2 {


  public final IdentificationActivity activity;
  public final HearingType request;

  public IdentificationCoroutine(
      IdentificationActivity activity,
      HearingType request,
      Continuation continuation
  ) {
    // Arity 2 matches Function2: invoke receives the scope and the continuation.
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
    // A first argument that is not a CoroutineScope throws ClassCastException here.
    IdentificationCoroutine identificationCoroutine = (IdentificationCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    // The body's result is discarded; invoke always returns Unit.
    identificationCoroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    CoroutineUtils.throwOnFailure(obj);
    int i = IdentificationActivity.DEFAULT_INT;
    IdentificationActivity identificationActivity = activity;
    IdentificationViewModel identificationViewModel = identificationActivity.getViewModel();
    ViewModelScope scope = e0_2.j(identificationViewModel);
    CoroutineContextHolder coroutineContextHolder = CoroutineDispatchers.holder;
    // The save runs on its own in the view model's scope on Dispatchers.DEFAULT. This coroutine
    // completes without waiting for it, so save failures do not reach here.
    CoroutineLauncher.launch(scope, Dispatchers.DEFAULT, null, new SaveCoroutine(identificationViewModel, this.request, null), 2);
    return Unit.INSTANCE;
  }
}
