package app.ui3;

import kotlin.coroutines.Continuation;

/**
 * Calls requestFocus() on $subscription once per run unless $unsubscribed is true. The flag is captured at
 * construction and not reread.
 */
public final class CancelJobEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean $unsubscribed;
    public final androidx.compose.ui.focus.FocusRequester $subscription;

    public CancelJobEffect(final boolean $unsubscribed, final androidx.compose.ui.focus.FocusRequester $subscription, final Continuation continuation) {
        super(2, continuation);
        this.$unsubscribed = $unsubscribed;
        this.$subscription = $subscription;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new CancelJobEffect(this.$unsubscribed, this.$subscription, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        CancelJobEffect effect = (CancelJobEffect) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (!this.$unsubscribed) {
            // Any Exception from requestFocus() is dropped so it never reaches the coroutine. An Error still
            // propagates.
            try {
                this.$subscription.requestFocus();
            } catch (Exception ex) {}
        }
        return kotlin.Unit.INSTANCE;
    }
}
