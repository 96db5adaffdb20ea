/*
 * Captures a modifier, flags and an index, and replays them into AppUtils.ThemedColumnContent from
 * app.common.
 */
package app.ui.compose;

import app.common.AppUtils;

public final class IndexedContentLambda implements kotlin.jvm.functions.Function2 {
    public final r0.q_2 modifier;
    public final int flags;
    public final int index;

    public IndexedContentLambda(r0.q_2 modifier, int flags, int index) {
        this.modifier = modifier;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f0.m composer = (f0.m) composerArg;
        ((Number) changedArg).getClass();
        int updatedFlags = f0.d_2.b0(this.flags | 1);
        // index is passed after the composer and the adjusted flags, not beside the modifier.
        // Flags 0 reaches f0.d_2.b0 as 1.
        AppUtils.ThemedColumnContent(this.modifier, composer, updatedFlags, this.index);
        return kotlin.Unit.INSTANCE;
    }
}
