/*
 * Captures a modifier, a long seed, width, height and two flag words for AppUtils.ProgressBarRow
 * from app.common.
 */
package app.ui.compose;

import app.common.AppUtils;

public final class SizedContentLambda implements kotlin.jvm.functions.Function2 {
    public final r0.q_2 modifier;
    public final long seed;
    public final float width;
    public final float height;
    public final int flags;
    public final int extraFlags;

    public SizedContentLambda(r0.q_2 modifier, long seed, float width, float height, int flags, int extraFlags) {
        this.modifier = modifier;
        this.seed = seed;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f0.m composer = (f0.m) composerArg;
        ((Number) changedArg).getClass();
        // flags gets the lowest bit and goes through f0.d_2.b0 (3 stays 3). extraFlags is passed
        // unchanged after the f0.m value and the adjusted word.
        int updatedFlags = f0.d_2.b0(this.flags | 1);
        float height = this.height;
        int extraFlags = this.extraFlags;
        AppUtils.ProgressBarRow(this.modifier, this.seed, this.width, height, composer, updatedFlags, extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
