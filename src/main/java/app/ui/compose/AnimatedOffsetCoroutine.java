/*
 * Turns the current progress into a starting offset and an animation duration, then resets
 * progress to zero. invoke builds a fresh copy through create, runs invokeSuspend once with Unit
 * and returns Unit. invokeSuspend always returns Unit.INSTANCE, so all three state writes happen
 * in that one call.
 */
package app.ui.compose;

import kotlin.coroutines.Continuation;

public final class AnimatedOffsetCoroutine extends lb.i_2 implements kotlin.jvm.functions.Function2 {
    public final float from;
    public final float to;
    public final int durationMs;
    public final f0.a0_2 progress;
    public final f0.a0_2 offset;
    public final f0.a0_2 durationState;

    public AnimatedOffsetCoroutine(float from, float to, int durationMs, f0.a0_2 progress, f0.a0_2 offset, f0.a0_2 durationState, Continuation continuation) {
        super(2, continuation);
        this.from = from;
        this.to = to;
        this.durationMs = durationMs;
        this.progress = progress;
        this.offset = offset;
        this.durationState = durationState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        f0.a0_2 offset = this.offset;
        f0.a0_2 durationState = this.durationState;
        return new AnimatedOffsetCoroutine(this.from, this.to, this.durationMs, this.progress, offset, durationState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AnimatedOffsetCoroutine animatedOffsetCoroutine = (AnimatedOffsetCoroutine) create((Lc.E_2) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        animatedOffsetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kb.a_2 coroutineSingletons = kb.a_2.COROUTINE_SUSPENDED;
        e5.l.Q(result);
        float from = this.from;
        float to = this.to;
        f0.a0_2 progress = this.progress;
        o1.e_2 offsetValue = new o1.e_2(((Number) progress.getValue()).floatValue() * (from - to));
        this.offset.setValue(offsetValue);
        Integer duration = ((Number) progress.getValue()).floatValue() > 0.0f ? this.durationMs : 300;
        this.durationState.setValue(duration);
        // This write has to stay last. Resetting progress earlier would make the reads above
        // always see 0, which yields offset 0 and duration 300.
        progress.setValue(Float.valueOf(0.0f));
        return kotlin.Unit.INSTANCE;
    }
}
