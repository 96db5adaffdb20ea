package app.ui3;

import kotlin.coroutines.Continuation;

/**
 * Calls b() on $subscription once per run unless $unsubscribed is true. The flag is captured at
 * construction and not reread.
 */
public final class CancelJobEffect extends lb.i_2 implements kotlin.jvm.functions.Function2 {
    public final boolean $unsubscribed;
    public final w0.p_2 $subscription;

    public CancelJobEffect(final boolean $unsubscribed, final w0.p_2 $subscription, final Continuation continuation) {
        this.$unsubscribed = $unsubscribed;
        this.$subscription = $subscription;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new CancelJobEffect(this.$unsubscribed, this.$subscription, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        CancelJobEffect effect = (CancelJobEffect) create((Lc.E_2) scope, (Continuation) continuation);
        app.coroutine.lazy.C_2 unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        kb.a_2 suspended = kb.a_2.COROUTINE_SUSPENDED;
        e5.l.Q(result);
        if (!this.$unsubscribed) {
            // Any Exception from b() is dropped so it never reaches the coroutine. An Error still
            // propagates.
            try {
                this.$subscription.b();
            } catch (Exception ex) {}
        }
        return kotlin.Unit.INSTANCE;
    }
}
