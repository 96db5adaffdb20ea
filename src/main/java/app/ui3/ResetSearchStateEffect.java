package app.ui3;

import kotlin.coroutines.Continuation;

/**
 * A one-shot effect over the two search flags. It reads the text length once per run and never
 * suspends.
 */
public final class ResetSearchStateEffect extends lb.i_2 implements kotlin.jvm.functions.Function2 {
    public final f1.z_2 $state;
    public final f0.a0_2 $searchVisible;
    public final f0.a0_2 $searchFocused;

    public ResetSearchStateEffect(final f1.z_2 $state, final f0.a0_2 $searchVisible, final f0.a0_2 $searchFocused, final Continuation continuation) {
        this.$state = $state;
        this.$searchVisible = $searchVisible;
        this.$searchFocused = $searchFocused;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new ResetSearchStateEffect(this.$state, this.$searchVisible, this.$searchFocused, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // The scope must be an Lc.E_2 but it is not kept, because create ignores its first
        // argument. invokeSuspend runs to completion here, and unit is returned whatever it
        // yields.
        ResetSearchStateEffect effect = (ResetSearchStateEffect) create((Lc.E_2) scope, (Continuation) continuation);
        app.coroutine.lazy.C_2 unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        kb.a_2 suspended = kb.a_2.COROUTINE_SUSPENDED;
        e5.l.Q(result);
        // A non-empty query clears both flags.
        if (this.$state.a.a.a.length() > 0) {
            float offset = ScreenConstants.offset;
            Boolean off = Boolean.FALSE;
            this.$searchVisible.setValue(off);
            this.$searchFocused.setValue(off);
        }
        return kotlin.Unit.INSTANCE;
    }
}
