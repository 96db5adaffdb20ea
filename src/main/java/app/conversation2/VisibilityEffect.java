/*
 * Coroutine body that turns a boolean into an alpha value, 1 when visible and 0 when not, and
 * stores it in a mutable state without suspending.
 */
package app.conversation2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;

public final class VisibilityEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean visible;
    public final MutableState alphaState;

    public VisibilityEffect(boolean z,MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.visible = z;
        this.alphaState = mutableState;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per launch keeps the same flag and state, bound to its own continuation.
        return new VisibilityEffect(visible,alphaState,continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((VisibilityEffect)create(CoroutineScope.class.cast(obj),(Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed resume value is rethrown before the state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        float z = visible ? 1.0f : 0.0f;

        // Stored boxed as a Float, so the state holds Float values; for example, true gives 1.0f.
        alphaState.setValue(Float.valueOf(z));

        return Unit.INSTANCE;
    }
}
