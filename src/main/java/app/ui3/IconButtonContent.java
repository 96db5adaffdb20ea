/*
 * Draws one icon for a selectable button and picks its tint from $colors according to $selected.
 * If the low two bits of changedArg equal 2 and y() returns true, invoke calls L() on the
 * composer. Otherwise it emits the icon from vector resource 2131231116 inside a group keyed
 * separately for each branch.
 */
package app.ui3;

import U.O0_2;

import c0.h2_2;
import c0.i2_2;

import meeting.ui.MeetingUiHelpers;

public final class IconButtonContent implements kotlin.jvm.functions.Function2 {
    /**
     * Final and set at construction, so showing a different selection state takes a new instance.
     */
    public final boolean $selected;
    public final h2_2 $colors;

    public IconButtonContent(final boolean $selected, final h2_2 $colors) {
        this.$selected = $selected;
        this.$colors = $colors;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        f0.r composerImpl;
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (f0.r) composer).y()) {
            composerImpl.L();
        } else {
            h2_2 colors = this.$colors;
            r0.n_2 modifier = androidx.compose.ui.Modifier.Companion;
            // The selected and unselected icons differ only in their tint.
            if (this.$selected) {
                f0.r current = (f0.r) composer;
                current.R(-1425107517);
                O0_2.a(MeetingUiHelpers.loadVectorResource(2131231116, current, 0), null,
                        androidx.compose.foundation.layout.c_2.k(modifier, i2_2.a), colors.d, current, 48, 0);
                current.p(false);
            } else {
                f0.r current = (f0.r) composer;
                current.R(-1424764223);
                O0_2.a(MeetingUiHelpers.loadVectorResource(2131231116, current, 0), null,
                        androidx.compose.foundation.layout.c_2.k(modifier, i2_2.a), colors.h, current, 48, 0);
                current.p(false);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
