package app.ui3;

import kotlin.coroutines.Continuation;

/**
 * Calls b() on $animationController once per run unless $unsubscribed is true. The flag is fixed
 * when the effect is built.
 */
public final class StopAnimationEffect extends lb.i_2 implements kotlin.jvm.functions.Function2 {
    public final boolean $unsubscribed;
    public final w0.p_2 $animationController;

    public StopAnimationEffect(final boolean $unsubscribed, final w0.p_2 $animationController, final Continuation continuation) {
        this.$unsubscribed = $unsubscribed;
        this.$animationController = $animationController;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new StopAnimationEffect(this.$unsubscribed, this.$animationController, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        StopAnimationEffect effect = (StopAnimationEffect) create((Lc.E_2) scope, (Continuation) continuation);
        app.coroutine.lazy.C_2 unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        kb.a_2 suspended = kb.a_2.COROUTINE_SUSPENDED;
        e5.l.Q(result);
        if (!this.$unsubscribed) {
            // An Exception from b() is swallowed and the effect still returns unit. A thrown Error
            // is not caught.
            try {
                this.$animationController.b();
            } catch (Exception ex) {}
        }
        return kotlin.Unit.INSTANCE;
    }
}
