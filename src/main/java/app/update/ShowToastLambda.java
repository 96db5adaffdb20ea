/*
 * Shows a short toast as a two-argument suspend lambda bound to an AvatarUploader. invoke creates
 * a fresh instance for the given scope and continuation, runs its body once with Unit, and returns
 * Unit. The body never suspends: it rethrows a failed result, then shows the toast.
 */
package app.update;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.widget.Toast;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowToastLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AvatarUploader owner;

    public ShowToastLambda(AvatarUploader owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope, or a second that is not a Continuation,
        // fails here with ClassCastException.
        ShowToastLambda lambda = (ShowToastLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when obj is a failed Result, so no toast appears in that case.
        ResultKt.throwOnFailure(obj);
        // The context is read from the owner on each run rather than kept in this object.
        Context context = owner.getContext();
        // Message string resource
        Toast.makeText(context, context.getString(2131952874), 0).show();
        return Unit.INSTANCE;
    }
}
