package app.ui3;

import kotlin.coroutines.Continuation;

/**
 * Calls requestFocus() on $animationController once per run unless $unsubscribed is true. The flag is fixed
 * when the effect is built.
 */
public final class StopAnimationEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean $unsubscribed;
    public final androidx.compose.ui.focus.FocusRequester $animationController;

    public StopAnimationEffect(final boolean $unsubscribed, final androidx.compose.ui.focus.FocusRequester $animationController, final Continuation continuation) {
        super(2, continuation);
        this.$unsubscribed = $unsubscribed;
        this.$animationController = $animationController;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new StopAnimationEffect(this.$unsubscribed, this.$animationController, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        StopAnimationEffect effect = (StopAnimationEffect) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (!this.$unsubscribed) {
            // An Exception from requestFocus() is swallowed and the effect still returns unit. A thrown Error
            // is not caught.
            try {
                this.$animationController.requestFocus();
            } catch (Exception ex) {}
        }
        return kotlin.Unit.INSTANCE;
    }
}
