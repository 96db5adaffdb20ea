package app.conversation2;

import app.coroutine.lazy.Unit;
import coroutines.SuspendLambda;
import derived.DerivedBoolean;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import runtime.MutableState;
import app.continuation.CoroutineScope;
import utils.CoroutineUtils;

/**
 * Effect body that copies the derived boolean into the target state once per launch, without
 * suspending.
 */
public final class ReadStateEffect extends SuspendLambda implements Function2 {
    public final DerivedBoolean $stateSource;
    public final MutableState $stateTarget;

    public ReadStateEffect(DerivedBoolean stateSource, MutableState stateTarget, Continuation continuation) {
        super(2, continuation);
        this.$stateSource = stateSource;
        this.$stateTarget = stateTarget;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadStateEffect(this.$stateSource, this.$stateTarget, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The suspend result is dropped; that works only because the body completes synchronously.
        ReadStateEffect effect = (ReadStateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableState mutableState;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The value is read once at launch. Later changes reach the target only when the effect
        // runs again.
        boolean currentValue = this.$stateSource.currentValue();
        int flags = ConversationScreens.noFlags;
        mutableState = this.$stateTarget;
        Boolean boxedValue = Boolean.valueOf(currentValue);
        mutableState.setValue(boxedValue);
        return Unit.INSTANCE;
    }
}
