/*
 * Stores the arguments of DisplayKt.ListDisplay, including the item list and an Integer count.
 * invoke replays them with the f0.m value it receives.
 */
package app.ui.compose;

import app.display.DisplayKt;
import java.util.List;

public final class ListContentLambda implements kotlin.jvm.functions.Function2 {
    public final r0.q_2 modifier;
    public final String text;
    public final long primaryColor;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final List items;
    public final Integer count;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final int flags;
    public final int extraFlags;

    public ListContentLambda(r0.q_2 modifier, String text, long primaryColor, kotlin.jvm.functions.Function0 onClick, boolean enabled, boolean selected, List items, Integer count, long secondaryColor, long tertiaryColor, int flags, int extraFlags) {
        this.modifier = modifier;
        this.text = text;
        this.primaryColor = primaryColor;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.items = items;
        this.count = count;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f0.m composer = (f0.m) composerArg;
        ((Number) changedArg).getClass();
        // Only the first flag word gets the low bit and goes through f0.d_2.b0: flags 8 becomes 9
        // before that call. extraFlags reaches ListDisplay unchanged as the last argument.
        int updatedFlags = f0.d_2.b0(this.flags | 1);
        long tertiaryColor = this.tertiaryColor;
        int extraFlags = this.extraFlags;
        // The three long colors keep their positions. primaryColor sits after text, while
        // secondaryColor and tertiaryColor come after count.
        DisplayKt.ListDisplay(this.modifier, this.text, this.primaryColor, this.onClick, this.enabled, this.selected, this.items, this.count, this.secondaryColor, tertiaryColor, composer, updatedFlags, extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
