package app.ui.compose;

import kotlin.coroutines.Continuation;

/**
 * Mirrors state into two boolean flags. onlineFlag is true only for Mode.Online and scribeFlag
 * only for Mode.Scribe, so any other mode leaves both false.
 */
public final class StateUpdateCoroutine extends lb.i_2 implements kotlin.jvm.functions.Function2 {
    public final Mode state;
    public final f0.a0_2 onlineFlag;
    public final f0.a0_2 scribeFlag;

    public StateUpdateCoroutine(Mode state, f0.a0_2 onlineFlag, f0.a0_2 scribeFlag, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.onlineFlag = onlineFlag;
        this.scribeFlag = scribeFlag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        f0.a0_2 onlineFlag = this.onlineFlag;
        f0.a0_2 scribeFlag = this.scribeFlag;
        return new StateUpdateCoroutine(this.state, onlineFlag, scribeFlag, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StateUpdateCoroutine stateUpdateCoroutine = (StateUpdateCoroutine) create((Lc.E_2) scope, (Continuation) continuation);
        app.coroutine.lazy.C_2 unit = kotlin.Unit.INSTANCE;
        stateUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kb.a_2 coroutineSingletons = kb.a_2.COROUTINE_SUSPENDED;
        e5.l.Q(result);
        Boolean online = Boolean.valueOf(this.state == Mode.Online);
        f0.a0_2 onlineFlag = this.onlineFlag;
        onlineFlag.setValue(online);
        Boolean scribe = Boolean.valueOf(this.state == Mode.Scribe);
        f0.a0_2 scribeFlag = this.scribeFlag;
        scribeFlag.setValue(scribe);
        return kotlin.Unit.INSTANCE;
    }
}
