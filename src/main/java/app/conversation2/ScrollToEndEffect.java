/*
 * A coroutine body that acts only when a visibility flag is set and the view state reports a
 * transcript: it reports false through a callback and then clears the flag. It completes without
 * suspending.
 */
package app.conversation2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import ui.state.ConversationViewState;

public final class ScrollToEndEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConversationViewState $viewModel;
    public final Function1 $resetAction;
    public final MutableState $visibleState$delegate;

    public ScrollToEndEffect(ConversationViewState viewModel, Function1 resetAction, MutableState visibleState, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
        this.$resetAction = resetAction;
        this.$visibleState$delegate = visibleState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance, but the view state, callback and MutableState are shared
        // between runs.
        return new ScrollToEndEffect(this.$viewModel, this.$resetAction, this.$visibleState$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScrollToEndEffect effect = (ScrollToEndEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableState mutableState;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        mutableState = this.$visibleState$delegate;
        // Both conditions must hold. With the flag true but getHasTranscript() false nothing
        // changes, so a later run can still act.
        if (((Boolean) mutableState.getValue()).booleanValue() && this.$viewModel.getHasTranscript()) {
            Boolean bool = Boolean.FALSE;
            // The callback hears false before the flag is cleared. After that the flag reads
            // false, so running again does nothing until something sets it true.
            this.$resetAction.invoke(bool);
            mutableState.setValue(bool);
        }
        return Unit.INSTANCE;
    }
}
