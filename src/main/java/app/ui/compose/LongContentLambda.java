/*
 * Captures the arguments for DisplayKt.LongDisplay and replays them in order, adding the f0.m
 * value and the adjusted flags when invoked.
 */
package app.ui.compose;

import app.display.DisplayKt;

public final class LongContentLambda implements kotlin.jvm.functions.Function2 {
    public final r0.q_2 modifier;
    public final String text;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final long color;
    public final Integer count;
    public final long secondaryColor;
    public final int flags;
    public final int extraFlags;

    public LongContentLambda(r0.q_2 modifier, String text, kotlin.jvm.functions.Function0 onClick, boolean enabled, boolean selected, long color, Integer count, long secondaryColor, int flags, int extraFlags) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.color = color;
        this.count = count;
        this.secondaryColor = secondaryColor;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f0.m composer = (f0.m) composerArg;
        ((Number) changedArg).getClass();
        // flags has its lowest bit set (10 becomes 11) and runs through f0.d_2.b0. extraFlags is
        // forwarded untouched as the last argument.
        int updatedFlags = f0.d_2.b0(this.flags | 1);
        long secondaryColor = this.secondaryColor;
        int extraFlags = this.extraFlags;
        // color precedes count and secondaryColor follows it, matching the constructor order.
        DisplayKt.LongDisplay(this.modifier, this.text, this.onClick, this.enabled, this.selected, this.color, this.count, secondaryColor, composer, updatedFlags, extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
