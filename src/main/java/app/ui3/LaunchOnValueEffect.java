/*
 * Starts a DelayedPositionJob once layout coordinates are stored in $sheetState. invoke builds a
 * fresh instance through create and runs invokeSuspend without suspending. invokeSuspend reads
 * $sheetState: if the value is null it returns at once, otherwise it launches the job into the
 * captured $scope. The effect does not wait for that job and finishes as soon as the launch call
 * returns.
 */
package app.ui3;

import android.view.View;

import kotlin.coroutines.Continuation;

public final class LaunchOnValueEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The job is launched into this captured scope, not into the scope handed to invoke, so the
     * job is a child of this one.
     */
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final androidx.compose.runtime.MutableState $sheetState;
    public final kotlin.jvm.functions.Function1 $onPositioned;
    public final View $anchors;
    public final int $bottomSystemInset;

    public LaunchOnValueEffect(final kotlinx.coroutines.CoroutineScope $scope, final androidx.compose.runtime.MutableState $sheetState, final kotlin.jvm.functions.Function1 $onPositioned, final View $anchors, final int $bottomSystemInset, final Continuation continuation) {
        super(2, continuation);
        this.$scope = $scope;
        this.$sheetState = $sheetState;
        this.$onPositioned = $onPositioned;
        this.$anchors = $anchors;
        this.$bottomSystemInset = $bottomSystemInset;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new LaunchOnValueEffect(this.$scope, this.$sheetState, this.$onPositioned, this.$anchors, this.$bottomSystemInset, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        LaunchOnValueEffect effect = (LaunchOnValueEffect) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        androidx.compose.runtime.MutableState sheetState = this.$sheetState;
        // The stored value must be an androidx.compose.ui.layout.LayoutCoordinates or null; any other type throws ClassCastException here.
        androidx.compose.ui.layout.LayoutCoordinates coordinates = (androidx.compose.ui.layout.LayoutCoordinates) sheetState.getValue();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Nothing to launch until the layout has been positioned.
        if (coordinates == null) {
            return unit;
        }
        // The job gets the MutableState itself, not the coordinates just read. It also receives
        // the callback, the View and the inset.
        DelayedPositionJob job = new DelayedPositionJob(this.$onPositioned, this.$anchors, sheetState, this.$bottomSystemInset);
        // Launches with an empty extra context and CoroutineStart.DEFAULT. Each run that finds
        // coordinates launches one new job.
        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
        return unit;
    }
}
