package app.ui.compose2;

import R0.S0;
import R0.n0_2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kb.a_2;

import e5.l;

import lb.i_2;

import Lc.E_2;

import app.login.state.CountryListViewState;

import w0.p_2;

import kotlin.jvm.functions.Function2;

public final class StateLaunchCoroutine extends i_2 implements n_2 {
    public final CountryListViewState state;
    public final p_2 observer;
    public final S0 handle;

    public StateLaunchCoroutine(CountryListViewState state, p_2 observer, S0 handle, Continuation continuation) {
        super(2, continuation);

        this.state = state;
        this.observer = observer;
        this.handle=handle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateLaunchCoroutine(
                this.state, observer,handle, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateLaunchCoroutine) create((E_2) obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        l.Q(obj);
        // Does nothing unless the state is visible when the coroutine runs; visibility is read
        // once, not watched.
        if (this.state.isVisible) {
            observer.b();
            // handle may be null; when present it has to be an n0_2, and its b() runs after
            // observer.b().
            S0 patients = handle;
            if (patients != null) {
                n0_2 s = (n0_2)patients;
                s.b();
            }
        }
        return Unit.INSTANCE;
    }
}
