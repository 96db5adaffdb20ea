/*
 * A two-argument suspend lambda that, when the captured country list state reports visible,
 * requests focus and then shows the software keyboard; when not visible it does nothing. invoke
 * creates a fresh instance carrying the same state, requester and controller and runs its body at
 * once.
 */
package app.ui.compose2;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import app.login.state.CountryListViewState;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function2;

public final class StateLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CountryListViewState state;
    public final FocusRequester observer;
    public final SoftwareKeyboardController handle;

    public StateLaunchCoroutine(CountryListViewState state, FocusRequester observer, SoftwareKeyboardController handle, Continuation continuation) {
        super(2, continuation);

        this.state = state;
        this.observer = observer;
        this.handle=handle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the three captured values into the new instance; the scope argument is not kept.
        return new StateLaunchCoroutine(
                this.state, observer,handle, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateLaunchCoroutine) create((CoroutineScope) obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any UI call is made.
        kotlin.ResultKt.throwOnFailure(obj);
        // Visibility is checked once, when the body runs; the body has no loop, so a later change
        // does not request focus again.
        if (this.state.isVisible()) {
            observer.requestFocus();
            // handle may be null; when present, the keyboard is shown after the focus request.
            SoftwareKeyboardController patients = handle;
            if (patients != null) {
                patients.show();
            }
        }
        return Unit.INSTANCE;
    }
}
