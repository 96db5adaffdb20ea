/*
 * Stores the arguments of DisplayKt.NullableDisplay and replays them when invoked with an f0.m
 * value and a changed value.
 */
package app.ui.compose;

import app.display.DisplayKt;

public final class NullableContentLambda implements kotlin.jvm.functions.Function2 {
    public final r0.q_2 modifier;
    public final String text;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final Integer count;
    public final long color;
    public final int flags;

    public NullableContentLambda(r0.q_2 modifier, String text, kotlin.jvm.functions.Function0 onClick, boolean enabled, boolean selected, Integer count, long color, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.count = count;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f0.m composer = (f0.m) composerArg;
        ((Number) changedArg).getClass();
        // This wrapper has a single flag word. It gets its lowest bit set (for example 4 becomes
        // 5) before f0.d_2.b0.
        int updatedFlags = f0.d_2.b0(this.flags | 1);
        Integer count = this.count;
        long color = this.color;
        DisplayKt.NullableDisplay(this.modifier, this.text, this.onClick, this.enabled, this.selected, count, color, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
