/*
 * Wraps a FocusRequester in a two-argument suspend lambda, so a coroutine launcher can run a
 * single requestFocus call. Each run goes through create, which makes the instance that actually
 * executes.
 */
package app.ui.compose2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.focus.FocusRequester;

public final class ObserveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester observer;

    public ObserveCoroutine(FocusRequester observer, Continuation continuation) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, continuation);
        this.observer = observer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only observer and the new continuation carry into the
        // copy.
        return new ObserveCoroutine(
                this.observer,
                (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy and runs its body at once with Unit.INSTANCE as the resumed value.
        return ((ObserveCoroutine) create((CoroutineScope) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so requestFocus is reached only on a normal
        // resume.
        kotlin.ResultKt.throwOnFailure(obj);

        // The body never suspends: it calls observer.requestFocus() once and returns.
        this.observer.requestFocus();

        return Unit.INSTANCE;
    }
}
