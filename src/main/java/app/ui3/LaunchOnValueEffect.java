package app.ui3;

import android.view.View;

import kotlin.coroutines.Continuation;

/**
 * Starts a DelayedPositionJob only when the sheet state already holds a value. On null, it returns
 * without side effects.
 */
public final class LaunchOnValueEffect extends lb.i_2 implements kotlin.jvm.functions.Function2 {
    public final Qc.c_2 $scope;
    public final f0.a0_2 $sheetState;
    public final kotlin.jvm.functions.Function1 $onPositioned;
    public final View $anchors;
    public final int $bottomSystemInset;

    public LaunchOnValueEffect(final Qc.c_2 $scope, final f0.a0_2 $sheetState, final kotlin.jvm.functions.Function1 $onPositioned, final View $anchors, final int $bottomSystemInset, final Continuation continuation) {
        this.$scope = $scope;
        this.$sheetState = $sheetState;
        this.$onPositioned = $onPositioned;
        this.$anchors = $anchors;
        this.$bottomSystemInset = $bottomSystemInset;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new LaunchOnValueEffect(this.$scope, this.$sheetState, this.$onPositioned, this.$anchors, this.$bottomSystemInset, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        LaunchOnValueEffect effect = (LaunchOnValueEffect) create((Lc.E_2) scope, (Continuation) continuation);
        app.coroutine.lazy.C_2 unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        kb.a_2 suspended = kb.a_2.COROUTINE_SUSPENDED;
        e5.l.Q(result);
        float offset = ScreenConstants.offset;
        f0.a0_2 sheetState = this.$sheetState;
        // The stored value must be an O0.r or null; any other type throws ClassCastException here.
        O0.r coordinates = (O0.r) sheetState.getValue();
        app.coroutine.lazy.C_2 unit = kotlin.Unit.INSTANCE;
        // Nothing to launch until the layout has been positioned.
        if (coordinates == null) {
            return unit;
        }
        // The job gets the sheet state itself rather than the coordinates read here, so it sees
        // later values. It is handed to $scope, not to the scope this effect runs in.
        DelayedPositionJob job = new DelayedPositionJob(this.$onPositioned, this.$anchors, sheetState, this.$bottomSystemInset, null);
        Lc.G_2.A(this.$scope, null, null, job, 3);
        return unit;
    }
}
