package app.settings;

import android.widget.Toast;

import app.continuation.CoroutineScope;
import app.coroutine.lazy.Unit;

import continuations.SuspendLambda;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import util.Results;

/**
 * Shows a toast on the owner's context.
 */
public final class OwnerEffectJob extends SuspendLambda implements Function2 {

    public final VoiceSettingsManager owner;

    public OwnerEffectJob(VoiceSettingsManager owner, Continuation continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OwnerEffectJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 must be a CoroutineScope and p1 a Continuation, or the casts throw
        // ClassCastException.
        OwnerEffectJob job = (OwnerEffectJob) create((CoroutineScope) p0, (Continuation) p1);
        job.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(p0);
        // Toast needs a thread with a Looper, normally the main thread. The message is shown for
        // LENGTH_LONG.
        Toast.makeText(owner.application, owner.application.getString(R.string.restarting_conversation), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }

}
