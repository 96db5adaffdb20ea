/*
 * Coroutine body that rewrites a padding state from a size class, keeping the bottom from the
 * state's current value. It runs to completion without suspending.
 */
package app.conversation2;

import androidx.compose.foundation.layout.PaddingKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import insets.InsetValues;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableState;
import ui.state.SizeClass;

import kotlin.coroutines.Continuation;

public final class SizeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SizeClass sizeClass;
    public final float padding;
    public final MutableState paddingState;


    public SizeEffect(SizeClass size, float f, MutableState mutableState, Continuation continuation) {
        super(2, continuation);

        this.sizeClass = size;
        this.padding = f;
        this.paddingState = mutableState;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh copy holding the same size class, padding and state, bound to
        // its own continuation.
        return new SizeEffect(sizeClass,padding, paddingState, continuation);
    }
    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SizeEffect sizeEffect = (SizeEffect)create(CoroutineScope.class.cast(obj), (Continuation)obj2);

        return sizeEffect.invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure instead of running the body.
        kotlin.ResultKt.throwOnFailure(obj0);
        SizeClass compact = SizeClass.COMPACT;

        // Top padding only applies in the compact layout.
        float f;
        if (this.sizeClass == compact) {
            f = padding;
        }
        else {
            f = 0.0f;
        }
        MutableState state = paddingState;

        // The current value must be an InsetValues, or this cast throws.
        float bottom = ((InsetValues)state.getValue()).bottom();

        // Example: COMPACT with padding 16 and a bottom of 8 stores paddingValues(0, 16, 0, 8, 5);
        // any other size class stores a top of 0.
        state.setValue(PaddingKt.paddingValues(0.0f, f, 0.0f, bottom, 5));

        return Unit.INSTANCE;
    }
}
