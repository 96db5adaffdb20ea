/*
 * Coroutine body that wraps a stored float in a new Dimension and writes it to a mutable state,
 * finishing without suspending.
 */
package app.conversation2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableState;
import unit.Dimension;

import kotlin.coroutines.Continuation;

public final class ValueEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float value;
    public final MutableState valueState;

    public ValueEffect(float f, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.value = f;
        this.valueState = mutableState;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per launch carries the same value and state with its own continuation.
        return new ValueEffect(value, valueState, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ValueEffect valueEffect = (ValueEffect)create(CoroutineScope.class.cast(obj), (Continuation)obj2);

        // Runs the body at once with Unit as the resume value, so the effect completes inside this
        // call.
        return valueEffect.invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(obj);
        float f = value;
        Dimension p = new Dimension(f);
        // Each run stores a new Dimension, even when the float matches the previous one.
        valueState.setValue(p);
        return Unit.INSTANCE;
    }
}
