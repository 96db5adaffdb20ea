/*
 * Publishes which of two indicator modes is active into two MutableState flags. invoke makes a
 * fresh instance via create, runs invokeSuspend once with Unit and returns Unit. The body always
 * returns Unit.INSTANCE, so both writes happen within that call.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import ui.SoundIndicatorColor;

/**
 * Mirrors state into two boolean flags. onlineFlag is true only for SoundIndicatorColor.Online and scribeFlag
 * only for SoundIndicatorColor.Scribe, so any other mode leaves both false.
 */
public final class StateUpdateCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SoundIndicatorColor state;
    public final MutableState onlineFlag;
    public final MutableState scribeFlag;

    public StateUpdateCoroutine(SoundIndicatorColor state, MutableState onlineFlag, MutableState scribeFlag, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.onlineFlag = onlineFlag;
        this.scribeFlag = scribeFlag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState onlineFlag = this.onlineFlag;
        MutableState scribeFlag = this.scribeFlag;
        return new StateUpdateCoroutine(this.state, onlineFlag, scribeFlag, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is cast to CoroutineScope only to call create, which does not read
        // it. A non-CoroutineScope argument throws ClassCastException.
        StateUpdateCoroutine stateUpdateCoroutine = (StateUpdateCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        stateUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if result carries a failure, so no flag is written in that case.
        kotlin.ResultKt.throwOnFailure(result);
        // This is an enum identity comparison. A null state compares unequal to both constants and
        // so sets both flags to false.
        Boolean online = Boolean.valueOf(this.state == SoundIndicatorColor.Online);
        MutableState onlineFlag = this.onlineFlag;
        onlineFlag.setValue(online);
        Boolean scribe = Boolean.valueOf(this.state == SoundIndicatorColor.Scribe);
        MutableState scribeFlag = this.scribeFlag;
        scribeFlag.setValue(scribe);
        return kotlin.Unit.INSTANCE;
    }
}
