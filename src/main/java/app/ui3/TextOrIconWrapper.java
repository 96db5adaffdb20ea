/*
 * Replays one of two composable calls, chosen by the constructor that built the instance. The
 * constructor taking a CallStatus sets variant 1, which sends invoke to
 * MeetingUiHelpers.CallStatusSection. The constructor taking a String sets variant 0, which sends
 * invoke to SettingsComposables.TextLinkRow. Both paths set the low bit on $$default, pass it
 * through updateChangedFlags and ignore the changed argument given to invoke.
 */
package app.ui3;

import app.core.SettingsComposables;
import app.websocket.CallStatus;

import meeting.ui.MeetingUiHelpers;

public final class TextOrIconWrapper implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final long $icon;
    /**
     * Typed Object because it holds a String for variant 0 and a CallStatus for variant 1. The
     * casts in invoke rely on the same constructor setting both variant and this field.
     */
    public final Object $text;
    public final kotlin.jvm.functions.Function0 $other;
    public final int $$default;

    public TextOrIconWrapper(final long $icon, final CallStatus $text, final kotlin.jvm.functions.Function0 $other, final int $$default) {
        this.variant = 1;
        this.$icon = $icon;
        this.$text = $text;
        this.$other = $other;
        this.$$default = $$default;
    }

    /**
     * Parameter order differs from the other constructor: the callback and mask come first, then
     * the String and the long.
     */
    public TextOrIconWrapper(final kotlin.jvm.functions.Function0 $other, final int $$default, final String $text, final long $icon) {
        this.variant = 0;
        this.$text = $text;
        this.$icon = $icon;
        this.$other = $other;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
                    SettingsComposables.TextLinkRow((String) this.$text, this.$icon, this.$other, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
                    MeetingUiHelpers.CallStatusSection(this.$icon, (CallStatus) this.$text, this.$other, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
