/*
 * Stores a Mode, a content callback, width, height, index and count for AppUtils.SoundWaveBar, and
 * replays them on invoke.
 */
package app.ui.compose;

import app.ui.util.AppUtils;

public final class ScaledIndexedContentLambda implements kotlin.jvm.functions.Function2 {
    public final Mode state;
    public final kotlin.jvm.functions.Function0 content;
    public final float width;
    public final float height;
    public final int index;
    public final int count;
    public final int flags;

    public ScaledIndexedContentLambda(Mode state, kotlin.jvm.functions.Function0 content, float width, float height, int index, int count, int flags) {
        this.state = state;
        this.content = content;
        this.width = width;
        this.height = height;
        this.index = index;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f0.m composer = (f0.m) composerArg;
        ((Number) changedArg).getClass();
        // flags is the only word adjusted. Its lowest bit is set (6 becomes 7) and the result goes
        // through f0.d_2.b0.
        int updatedFlags = f0.d_2.b0(this.flags | 1);
        int index = this.index;
        int count = this.count;
        // index and count are passed after width and height and before the f0.m value.
        AppUtils.SoundWaveBar(this.state, this.content, this.width, this.height, index, count, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
