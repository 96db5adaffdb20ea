/*
 * Captures the arguments for DisplayKt.NullableLongDisplay, which include two long colors around
 * an Integer count, and forwards them on invoke.
 */
package app.ui.compose;

import app.display.DisplayKt;

public final class NullableLongContentLambda implements kotlin.jvm.functions.Function2 {
    public final r0.q_2 modifier;
    public final String text;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final long color;
    public final Integer count;
    public final long secondaryColor;
    public final int flags;

    public NullableLongContentLambda(r0.q_2 modifier, String text, kotlin.jvm.functions.Function0 onClick, boolean enabled, boolean selected, long color, Integer count, long secondaryColor, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.color = color;
        this.count = count;
        this.secondaryColor = secondaryColor;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f0.m composer = (f0.m) composerArg;
        ((Number) changedArg).getClass();
        // There is a single flag word: it is ORed with 1 and then passed through f0.d_2.b0, so 0
        // becomes 1 before the call.
        int updatedFlags = f0.d_2.b0(this.flags | 1);
        Integer count = this.count;
        long secondaryColor = this.secondaryColor;
        // color precedes count and secondaryColor follows it, the same order the constructor
        // takes. Nothing is reordered between capture and call.
        DisplayKt.NullableLongDisplay(this.modifier, this.text, this.onClick, this.enabled, this.selected, this.color, count, secondaryColor, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
