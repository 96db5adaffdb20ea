/*
 * Holds every argument of ScreenContentKt.ProgressIndicator and replays them with an f0.m value
 * when invoked.
 */
package app.ui.compose;

import app.content.ScreenContentKt;

public final class ProgressContentLambda implements kotlin.jvm.functions.Function2 {
    public final r0.q_2 modifier;
    public final String label;
    public final long duration;
    public final yb.g_2 easing;
    public final long start;
    public final long end;
    public final float strokeWidth;
    public final int color;
    public final r0.h_2 brush;
    public final int flags;

    /**
     * color is an int while duration, start and end are longs. All are forwarded in constructor
     * order, so each value must be passed in its matching position.
     */
    public ProgressContentLambda(r0.q_2 modifier, String label, long duration, yb.g_2 easing, long start, long end, float strokeWidth, int color, r0.h_2 brush, int flags) {
        this.modifier = modifier;
        this.label = label;
        this.duration = duration;
        this.easing = easing;
        this.start = start;
        this.end = end;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.brush = brush;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f0.m composer = (f0.m) composerArg;
        ((Number) changedArg).getClass();
        // flags gains its lowest bit (16 becomes 17) before f0.d_2.b0. The second invoke argument
        // is only type-checked.
        int updatedFlags = f0.d_2.b0(this.flags | 1);
        int color = this.color;
        r0.h_2 brush = this.brush;
        ScreenContentKt.ProgressIndicator(this.modifier, this.label, this.duration, this.easing, this.start, this.end, this.strokeWidth, color, brush, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
