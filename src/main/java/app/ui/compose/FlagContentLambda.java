/*
 * Holds the enabled and checked flags plus a content callback and replays them into
 * ComposeHelpersKt.ActionButton when invoked.
 */
package app.ui.compose;

import app.scope.ComposeHelpersKt;

public final class FlagContentLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final boolean checked;
    public final kotlin.jvm.functions.Function0 content;
    public final int flags;

    public FlagContentLambda(boolean enabled, boolean checked, kotlin.jvm.functions.Function0 content, int flags) {
        this.enabled = enabled;
        this.checked = checked;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f0.m composer = (f0.m) composerArg;
        ((Number) changedArg).intValue();
        // Sets the lowest bit of flags (2 becomes 3) before f0.d_2.b0. The second invoke argument
        // is only checked as a Number.
        int updatedFlags = f0.d_2.b0(this.flags | 1);
        ComposeHelpersKt.ActionButton(this.enabled, this.checked, this.content, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
