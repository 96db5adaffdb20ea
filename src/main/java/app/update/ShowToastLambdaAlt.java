package app.update;

import Lc.E_2;

import android.content.Context;
import android.widget.Toast;

import app.coroutine.lazy.C_2;

import kotlin.coroutines.Continuation;

import kb.a_2;
import lb.i_2;
import tb.n_2;

/**
 * Shows one toast from the owner's context and never suspends. Arity 2 matches the two arguments
 * of invoke.
 */
public final class ShowToastLambdaAlt extends i_2 implements n_2 {
    public final AvatarUploader owner;

    public ShowToastLambdaAlt(AvatarUploader owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastLambdaAlt(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every call builds a new instance through create and runs it at once. invoke always
        // returns unit.
        ShowToastLambdaAlt lambda = (ShowToastLambdaAlt) create((E_2) obj, (Continuation) obj2);
        C_2 unit = C_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        e5.l.Q(obj);
        Context context = owner.context;
        // Message string resource
        Toast.makeText(context, context.getString(2131952874), 0).show();
        return C_2.a;
    }
}
