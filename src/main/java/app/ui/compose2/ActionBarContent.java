/*
 * Function2 that re-renders one of two settings composables from a captured hearing-profile state
 * and action callback. The composer comes from the first argument, the integer argument is unboxed
 * and ignored, and the stored changed bits are passed through ComposerUtil.updateChangedFlags with
 * the lowest bit set. Kind 0 selects HearingProfileContent, and every other kind selects
 * HearingProfileControls.
 */
package app.ui.compose2;

import kotlin.Unit;
import app.login.state.HearingProfileState;
import runtime.Composer;
import runtime.ComposerUtil;
import settingsui.SettingsComposables;

public final class ActionBarContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final HearingProfileState state;
    public final kotlin.jvm.functions.Function1 onAction;
    public final int changedBits;

    public ActionBarContent(HearingProfileState state, kotlin.jvm.functions.Function1 onAction, int changedBits, int kind) {
        this.kind = kind;
        this.state = state;
        this.onAction = onAction;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Any kind other than 0 falls to the default branch, so kind values 1, 2 or -5 all render
        // the controls.
        switch (kind) {
            case 0:
                int flags = ComposerUtil.updateChangedFlags(this.changedBits | 1);
                SettingsComposables.HearingProfileContent(this.state, this.onAction, composer, flags);
                break;
            default:
                int defaultFlags = ComposerUtil.updateChangedFlags(this.changedBits | 1);
                SettingsComposables.HearingProfileControls(this.state, this.onAction, composer, defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
