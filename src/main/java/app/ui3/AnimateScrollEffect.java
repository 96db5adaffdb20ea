/*
 * Runs a one-shot coroutine step that moves an offset from a fixed start to a target taken from
 * the current animation state. invoke makes a fresh instance through create, which ignores its
 * first argument, then runs invokeSuspend straight through without suspending. invokeSuspend reads
 * $animationState.e, derives an index from it and looks the target up in $targetOffsets. It then
 * hands start and end to $animationBlock, and only after that block returns does it write the
 * target into $offsetState.
 */
package app.ui3;

import U.H2_2;

import kotlin.coroutines.Continuation;

public final class AnimateScrollEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final o1.b_2 $targetOffsets;
    public final kotlin.jvm.functions.Function2 $animationBlock;
    public final float $startOffset;
    public final H2_2 $animationState;
    public final androidx.compose.runtime.MutableState $offsetState;

    public AnimateScrollEffect(final o1.b_2 $targetOffsets, final kotlin.jvm.functions.Function2 $animationBlock, final float $startOffset, final H2_2 $animationState, final androidx.compose.runtime.MutableState $offsetState, final Continuation continuation) {
        super(2, continuation);
        this.$targetOffsets = $targetOffsets;
        this.$animationBlock = $animationBlock;
        this.$startOffset = $startOffset;
        this.$animationState = $animationState;
        this.$offsetState = $offsetState;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new AnimateScrollEffect(this.$targetOffsets, this.$animationBlock, this.$startOffset, this.$animationState, this.$offsetState, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        AnimateScrollEffect effect = (AnimateScrollEffect) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The float read from $animationState.e goes through vb.a_2.B, which yields the int passed
        // to $targetOffsets.R.
        final int rounded = vb.a_2.B(((Number) this.$animationState.e.getValue()).floatValue());
        final float target = t5.a_2.a0(this.$targetOffsets.R(rounded), 0);
        o1.e_2 start = new o1.e_2(this.$startOffset);
        o1.e_2 end = new o1.e_2(target);
        // $offsetState still holds its earlier value while $animationBlock runs. If the block
        // throws, the store below never happens.
        this.$animationBlock.invoke(start, end);
        o1.e_2 stored = new o1.e_2(target);
        this.$offsetState.setValue(stored);
        return kotlin.Unit.INSTANCE;
    }
}
