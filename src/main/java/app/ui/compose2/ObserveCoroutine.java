package app.ui.compose2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kb.a_2;

import e5.l;

import lb.i_2;

import Lc.E_2;

import kotlin.jvm.functions.Function2;

import w0.p_2;

public final class ObserveCoroutine extends i_2 implements n_2 {
    public final p_2 observer;

    public ObserveCoroutine(p_2 observer, Continuation continuation) {
        super(2, continuation);
        this.observer = observer;
    }

    /**
     * Each run gets a fresh instance carrying the same observer; the first argument is ignored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserveCoroutine(
                this.observer,
                (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy and runs its body at once with Unit.INSTANCE as the resumed value.
        return ((ObserveCoroutine) create((E_2) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        l.Q(obj);

        // The body never suspends: it calls observer.b() once and returns.
        this.observer.b();

        return Unit.INSTANCE;
    }
}
