/*
 * Replays one of three content calls that share the same modifier, content and flags, chosen by
 * the selector fixed at construction.
 */
package app.ui.compose;

import app.render.ContentRenderers;
import app.screens.ScreenRenderers;
import app.facebook.SharedUtils;

public final class DispatchingLambda implements kotlin.jvm.functions.Function2 {
    public final int selector;
    public final r0.q_2 modifier;
    public final kotlin.jvm.functions.Function0 content;
    public final int flags;

    /**
     * selector is the last constructor argument. 0 picks SharedUtils.AnimatedButton, 1 picks
     * ContentRenderers.renderContent, and any other value, including negatives, picks
     * ScreenRenderers.renderScreen.
     */
    public DispatchingLambda(r0.q_2 modifier, kotlin.jvm.functions.Function0 content, int flags, int selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        switch (this.selector) {
            case 0: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                // Every branch ORs flags with 1 (for example 4 becomes 5) and passes the result
                // through f0.d_2.b0.
                updatedFlags = f0.d_2.b0(this.flags | 1);
                SharedUtils.AnimatedButton(this.modifier, this.content, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(this.flags | 1);
                ContentRenderers.renderContent(this.modifier, this.content, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(this.flags | 1);
                ScreenRenderers.renderScreen(this.modifier, this.content, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
