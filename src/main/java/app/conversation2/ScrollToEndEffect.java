package app.conversation2;

import app.coroutine.lazy.Unit;
import coroutines.SuspendLambda;
import functions.Action1;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import runtime.MutableState;
import app.continuation.CoroutineScope;
import ui.state.ConversationViewState;
import utils.CoroutineUtils;

/**
 * Effect body that finishes without ever suspending. It clears the visible state once a transcript
 * exists.
 */
public final class ScrollToEndEffect extends SuspendLambda implements Function2 {
    public final ConversationViewState $viewModel;
    public final Action1 $resetAction;
    public final MutableState $visibleState$delegate;

    public ScrollToEndEffect(ConversationViewState viewModel, Action1 resetAction, MutableState visibleState, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
        this.$resetAction = resetAction;
        this.$visibleState$delegate = visibleState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollToEndEffect(this.$viewModel, this.$resetAction, this.$visibleState$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend is called directly and its result dropped. This is valid only while the
        // body never returns the suspended marker.
        ScrollToEndEffect effect = (ScrollToEndEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableState mutableState;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        int flags = ConversationScreens.noFlags;
        mutableState = this.$visibleState$delegate;
        // The reset runs only when both are true. Once the state is false, later launches do
        // nothing until something sets it true again.
        if (((Boolean) mutableState.getValue()).booleanValue() && this.$viewModel.hasTranscript) {
            Boolean bool = Boolean.FALSE;
            // The callback runs before the state changes, so it still sees the state as true.
            this.$resetAction.invoke(bool);
            mutableState.setValue(bool);
        }
        return Unit.INSTANCE;
    }
}
