/*
 * Captures every argument of ScreenContentKt.ComplexContent so the call can be replayed later
 * through the two-argument invoke. invoke casts the first argument to f0.m and forwards the
 * captured values in constructor order. Only the two leading flag words are adjusted before they
 * are passed on.
 */
package app.ui.compose;

import app.content.ScreenContentKt;

public final class ComplexContentLambda implements kotlin.jvm.functions.Function2 {
    public final r0.q_2 modifier;
    public final r0.q_2 titleModifier;
    public final f1.z_2 style;
    public final kotlin.jvm.functions.Function1 onAction;
    public final String title;
    public final long textColor;
    public final long backgroundColor;
    public final r0.h_2 brush;
    public final kotlin.jvm.functions.Function0 footer;
    public final boolean enabled;
    public final int maxLines;
    public final int minLines;
    public final w0.p_2 insets;
    public final int flags;
    public final int extraFlags;
    public final int lastFlags;

    public ComplexContentLambda(r0.q_2 modifier, r0.q_2 titleModifier, f1.z_2 style, kotlin.jvm.functions.Function1 onAction, String title, long textColor, long backgroundColor, r0.h_2 brush, kotlin.jvm.functions.Function0 footer, boolean enabled, int maxLines, int minLines, w0.p_2 insets, int flags, int extraFlags, int lastFlags) {
        this.modifier = modifier;
        this.titleModifier = titleModifier;
        this.style = style;
        this.onAction = onAction;
        this.title = title;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.brush = brush;
        this.footer = footer;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.insets = insets;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.lastFlags = lastFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f0.m composer = (f0.m) composerArg;
        ((Number) changedArg).getClass();
        // OR-ing in 1 forces the lowest bit on whatever flags holds (6 becomes 7, 7 stays 7)
        // before the result goes through f0.d_2.b0.
        int updatedFlags = f0.d_2.b0(this.flags | 1);
        // extraFlags goes through f0.d_2.b0 without the extra bit, and lastFlags is passed
        // unchanged. Keep the three words in these trailing positions when changing the call.
        int updatedExtraFlags = f0.d_2.b0(this.extraFlags);
        r0.h_2 brush = this.brush;
        w0.p_2 insets = this.insets;
        int lastFlags = this.lastFlags;
        ScreenContentKt.ComplexContent(this.modifier, this.titleModifier, this.style, this.onAction, this.title, this.textColor, this.backgroundColor, brush, this.footer, this.enabled, this.maxLines, this.minLines, insets, composer, updatedFlags, updatedExtraFlags, lastFlags);
        return kotlin.Unit.INSTANCE;
    }
}
