/*
 * Runs a one-shot coroutine step that may set two MutableState flags to false, based on a
 * TextFieldValue captured when the effect was built. invokeSuspend calls throwOnFailure first, so
 * a failed result is rethrown before any state is touched. After that it reads only the text of
 * $state.
 */
package app.ui3;

import kotlin.coroutines.Continuation;

public final class ResetSearchStateEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * A snapshot taken at construction. Changes made after that are not seen unless a new effect
     * is built with the new value.
     */
    public final androidx.compose.ui.text.input.TextFieldValue $state;
    public final androidx.compose.runtime.MutableState $searchVisible;
    public final androidx.compose.runtime.MutableState $searchFocused;

    public ResetSearchStateEffect(final androidx.compose.ui.text.input.TextFieldValue $state, final androidx.compose.runtime.MutableState $searchVisible, final androidx.compose.runtime.MutableState $searchFocused, final Continuation continuation) {
        super(2, continuation);
        this.$state = $state;
        this.$searchVisible = $searchVisible;
        this.$searchFocused = $searchFocused;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new ResetSearchStateEffect(this.$state, this.$searchVisible, this.$searchFocused, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // The scope must be an kotlinx.coroutines.CoroutineScope but it is not kept, because create ignores its first
        // argument. invokeSuspend runs to completion here, and unit is returned whatever it
        // yields.
        ResetSearchStateEffect effect = (ResetSearchStateEffect) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // A non-empty query clears both flags.
        if (this.$state.getText().length() > 0) {
            Boolean off = Boolean.FALSE;
            this.$searchVisible.setValue(off);
            this.$searchFocused.setValue(off);
        }
        return kotlin.Unit.INSTANCE;
    }
}
