/*
 * A two-argument suspend lambda that shows a long toast, using the restarting_conversation string,
 * on the owner's application and then completes with Unit. It does not suspend: invokeSuspend
 * returns Unit directly, and invoke returns Unit whatever invokeSuspend gives back.
 */
package app.settings;

import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import me.ava.android.R;

/**
 * Shows a toast on the owner's context.
 */
public final class OwnerEffectJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VoiceSettingsManager owner;

    public OwnerEffectJob(VoiceSettingsManager owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OwnerEffectJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each call builds a fresh job bound to the same owner; p0 must be a CoroutineScope and p1
        // a Continuation, or the casts throw ClassCastException.
        OwnerEffectJob job = (OwnerEffectJob) create((CoroutineScope) p0, (Continuation) p1);
        // The job is resumed with Unit, which is not a failure result, so throwOnFailure below
        // returns without throwing.
        job.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p0);
        Toast.makeText(owner.getApplication(), owner.getApplication().getString(R.string.restarting_conversation), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }

}
