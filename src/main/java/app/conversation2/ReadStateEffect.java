/*
 * A coroutine body that copies the Boolean currently held by one Compose State into a
 * MutableState, once per run, and never suspends.
 */
package app.conversation2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

public final class ReadStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $stateSource;
    public final MutableState $stateTarget;

    public ReadStateEffect(State stateSource, MutableState stateTarget, Continuation continuation) {
        super(2, continuation);
        this.$stateSource = stateSource;
        this.$stateTarget = stateTarget;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance that shares the same two state objects, so nothing from a
        // previous run carries over.
        return new ReadStateEffect(this.$stateSource, this.$stateTarget, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReadStateEffect effect = (ReadStateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend finishes synchronously here, and its result is dropped in favour of Unit.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableState mutableState;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // The cast and unboxing throw if the source holds null or a non-Boolean value, and the
        // target then stays unchanged.
        boolean currentValue = ((Boolean) this.$stateSource.getValue()).booleanValue();
        mutableState = this.$stateTarget;
        Boolean boxedValue = Boolean.valueOf(currentValue);
        mutableState.setValue(boxedValue);
        return Unit.INSTANCE;
    }
}
