/*
 * Suspending predicate that tells whether a ScribeEvent is a RoomInfo. create makes a copy holding
 * the event in value, and invoke builds that copy and runs it at once. invokeSuspend returns a
 * Boolean and never suspends.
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

public final class ProbeLambda extends SuspendLambda implements Function2 {
    public Object value;

    public ProbeLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per call keeps each invocation's event separate from any other.
        ProbeLambda probeLambda = new ProbeLambda(2, continuation);
        probeLambda.value = obj;
        return probeLambda;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // invoke always resumes with Unit.INSTANCE, so the predicate's input comes only from
        // value.
        return ((ProbeLambda) create((ScribeEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // A null event gives false, because instanceof is false for null; a RoomInfo event gives
        // Boolean.TRUE.
        return Boolean.valueOf(((ScribeEvent) this.value) instanceof RoomInfo);
    }
}
