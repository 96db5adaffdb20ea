/*
 * Suspending check of whether a ScribeEvent is a RoomInfo, built by copying the lambda with the
 * event in value and running it straight away. The check completes in one step and returns a
 * Boolean, so the caller never sees COROUTINE_SUSPENDED from it.
 */
package app.session2;

import app.coroutine.lazy.Unit;

import util.CoroutineUtils;

import kotlin.coroutines.Continuation;

import coroutines.SuspendLambda;

import intrinsics.CoroutineSingletons;

import functions.Function2;

import transcript2.RoomInfo;
import transcript2.ScribeEvent;

public final class TypeCheckLambda extends SuspendLambda implements Function2 {
    public Object value;

    public TypeCheckLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // coroutines.SuspendLambda, coroutines.ContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call to create makes a separate instance, so concurrent checks do not overwrite
        // each other's value.
        TypeCheckLambda typeCheckLambda = new TypeCheckLambda(2, continuation);
        typeCheckLambda.value = obj;
        return typeCheckLambda;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // The cast to ScribeEvent fails for any other argument type before the check runs.
        return ((TypeCheckLambda) create((ScribeEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons focusProperties = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // Returns false for null or for any event that is not a RoomInfo; for example, a RoomInfo
        // yields Boolean.TRUE.
        return Boolean.valueOf(((ScribeEvent) this.value) instanceof RoomInfo);
    }
}
