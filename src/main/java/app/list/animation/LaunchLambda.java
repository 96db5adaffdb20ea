/*
 * Defers an item-sequence animation until layout supplies its scope. The constructor stores the
 * coroutine scope, transition map, arrangement, grid sizes, four animated triggers, mode and two
 * mutable states. Each invoke packs them into a new ItemSequenceAnimation and launches it on the
 * stored coroutine scope. The result is Unit, as a Kotlin one-argument function returns. Nothing
 * here changes after construction, so every call of one instance launches with the same inputs.
 */
package app.list.animation;

import animation.AnimatedValue;

import app.continuation.CoroutineLauncher;

import kotlin.Unit;

import compose.ModeState;
import compose.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import layout.LayoutScope;

import scope.CoroutineContextScope;

public final class LaunchLambda implements Function1 {
    public final Function0 $arrangement;
    public final int $columns;
    public final CoroutineContextScope $coroutineScope;
    public final int $duration;
    public final AnimatedValue $firstTrigger;
    public final AnimatedValue $fourthTrigger;
    /**
     * Holds the state passed in as measurer; it reaches ItemSequenceAnimation in the eighth
     * argument slot, after the second trigger.
     */
    public final MutableState $measurer$delegate;
    public final ModeState $mode;
    public final AnimatedValue $secondTrigger;
    public final AnimatedValue $thirdTrigger;
    public final MutableState $transitionDirection$delegate;
    public final PlaceableMap $transitionState;
    public final MutableState spacing;

    public LaunchLambda(CoroutineContextScope coroutineScope,
                        PlaceableMap transitionState,
                        Function0 arrangement,
                        int columns,
                        int duration,
                        MutableState spacing,
                        AnimatedValue firstTrigger,
                        AnimatedValue secondTrigger,
                        MutableState measurer,
                        AnimatedValue thirdTrigger,
                        AnimatedValue fourthTrigger,
                        ModeState mode,
                        MutableState transitionDirection) {
        this.$coroutineScope = coroutineScope;
        this.$transitionState = transitionState;
        this.$arrangement = arrangement;
        this.$columns = columns;
        this.$duration = duration;
        this.spacing = spacing;
        this.$firstTrigger = firstTrigger;
        this.$secondTrigger = secondTrigger;
        this.$measurer$delegate = measurer;
        this.$thirdTrigger = thirdTrigger;
        this.$fourthTrigger = fourthTrigger;
        this.$mode = mode;
        this.$transitionDirection$delegate = transitionDirection;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a LayoutScope, or the cast throws ClassCastException before
        // anything is launched.
        LayoutScope scope = (LayoutScope) obj;
        PlaceableMap transitionState = this.$transitionState;
        MutableState measurer = this.$measurer$delegate;
        ModeState mode = this.$mode;
        MutableState transitionDirection = this.$transitionDirection$delegate;
        Function0 arrangement = this.$arrangement;
        int columns = this.$columns;
        int duration = this.$duration;
        MutableState spacing = this.spacing;
        AnimatedValue first = this.$firstTrigger;
        AnimatedValue second = this.$secondTrigger;
        AnimatedValue third = this.$thirdTrigger;
        AnimatedValue fourth = this.$fourthTrigger;
        // Arguments are positional and their order differs from the field order: measurer sits
        // between the second and third triggers, and the trailing null fills the thirteenth slot.
        // Keep this order if either signature changes.
        ItemSequenceAnimation animation = new ItemSequenceAnimation(transitionState, arrangement,
                columns, duration, spacing, first, second, measurer, third, fourth, mode,
                transitionDirection, null);
        // The scope comes from construction, not from the layout argument, so every launch from
        // one instance uses the same coroutine scope.
        CoroutineLauncher.launch(this.$coroutineScope, null, null, animation, 3);
        return Unit.INSTANCE;
    }
}
