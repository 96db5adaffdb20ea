/*
 * Captures the arguments of DisplayKt.TextDisplay and replays them with the f0.m value supplied at
 * call time.
 */
package app.ui.compose;

import app.display.DisplayKt;

public final class TextContentLambda implements kotlin.jvm.functions.Function2 {
    public final r0.q_2 modifier;
    public final String text;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final Integer count;
    public final long color;
    public final int flags;
    public final int extraFlags;

    public TextContentLambda(r0.q_2 modifier, String text, kotlin.jvm.functions.Function0 onClick, boolean enabled, boolean selected, Integer count, long color, int flags, int extraFlags) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.count = count;
        this.color = color;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f0.m composer = (f0.m) composerArg;
        ((Number) changedArg).getClass();
        // Only flags gets the lowest bit and goes through f0.d_2.b0 (12 becomes 13). extraFlags is
        // forwarded unchanged as the last argument.
        int updatedFlags = f0.d_2.b0(this.flags | 1);
        long color = this.color;
        int extraFlags = this.extraFlags;
        // count sits before color in this call, matching the constructor order.
        DisplayKt.TextDisplay(this.modifier, this.text, this.onClick, this.enabled, this.selected, this.count, color, composer, updatedFlags, extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
