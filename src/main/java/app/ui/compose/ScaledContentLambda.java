/*
 * Captures a Mode, a content callback, two sizes and two flag words, and replays them into
 * AppUtils.SoundWaveRow from app.ui.util.
 */
package app.ui.compose;

import app.ui.util.AppUtils;

public final class ScaledContentLambda implements kotlin.jvm.functions.Function2 {
    public final Mode state;
    public final kotlin.jvm.functions.Function0 content;
    public final float width;
    public final float height;
    public final int flags;
    public final int extraFlags;

    public ScaledContentLambda(Mode state, kotlin.jvm.functions.Function0 content, float width, float height, int flags, int extraFlags) {
        this.state = state;
        this.content = content;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f0.m composer = (f0.m) composerArg;
        ((Number) changedArg).getClass();
        // Here extraFlags, not flags, gets the low bit and goes through f0.d_2.b0: with extraFlags
        // 2 the adjusted word is 3. flags is passed unchanged as a plain argument before the f0.m
        // value.
        int updatedFlags = f0.d_2.b0(this.extraFlags | 1);
        float height = this.height;
        int flags = this.flags;
        AppUtils.SoundWaveRow(this.state, this.content, this.width, height, flags, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
