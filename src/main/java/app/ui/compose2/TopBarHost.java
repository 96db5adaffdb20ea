/*
 * Function2 that re-invokes either the finish screen content or the settings screen with arguments
 * captured at construction. The two constructors fix kind to 0 or 1 and reuse the generic first,
 * second and third fields for different types, which invoke casts back in each branch. The changed
 * bits are passed through updateChangedFlags with the lowest bit set, and the integer argument is
 * unboxed and ignored.
 */
package app.ui.compose2;

import kotlin.Function;
import kotlin.Unit;
import app.login.state.FinishState;
import app.viewstate.SettingsViewState;
import notifications.NotificationHelper;
import runtime.Composer;
import runtime.ComposerUtil;
import settings.SettingsModel;
import settingsui.SettingsComposables;

public final class TopBarHost implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * The FinishState for kind 0 and the SettingsModel for kind 1.
     */
    public final Object first;
    public final kotlin.jvm.functions.Function0 onFifth;
    public final kotlin.jvm.functions.Function0 onFirst;
    public final kotlin.jvm.functions.Function0 onFourth;
    /**
     * A Function0 callback for kind 0 but the SettingsViewState for kind 1.
     */
    public final Object second;
    public final kotlin.jvm.functions.Function0 onSecond;
    public final kotlin.jvm.functions.Function0 onThird;
    public final int changedBits;
    /**
     * A Function0 for kind 0 and the Function1 action for kind 1.
     */
    public final Function third;

    /**
     * Builds kind 0 with seven Function0 callbacks, storing the last two in the generic second and
     * third fields.
     */
    public TopBarHost(FinishState finishState, kotlin.jvm.functions.Function0 onFirst, kotlin.jvm.functions.Function0 onSecond, kotlin.jvm.functions.Function0 onThird, kotlin.jvm.functions.Function0 onFourth, kotlin.jvm.functions.Function0 onFifth, kotlin.jvm.functions.Function0 second, kotlin.jvm.functions.Function0 third, int changedBits) {
        this.kind = 0;
        this.first = finishState;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
    }

    public TopBarHost(SettingsModel settingsModel, SettingsViewState settingsViewState, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onFirst, kotlin.jvm.functions.Function0 onSecond, kotlin.jvm.functions.Function0 onThird, kotlin.jvm.functions.Function0 onFourth, kotlin.jvm.functions.Function0 onFifth, int changedBits) {
        this.kind = 1;
        this.first = settingsModel;
        this.second = settingsViewState;
        this.third = onAction;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every kind other than 0 takes the settings branch; the constructors only ever set 0 or
        // 1.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = ComposerUtil.updateChangedFlags(this.changedBits | 1);
                // The callbacks reach FinishContent in constructor order, with second and third
                // cast back to Function0 at the end.
                NotificationHelper.FinishContent((FinishState) this.first, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int settingsFlags = ComposerUtil.updateChangedFlags(this.changedBits | 1);
                // The action Function1 is passed third, ahead of the five Function0 callbacks.
                SettingsComposables.SettingsScreen((SettingsModel) this.first, (SettingsViewState) this.second, (kotlin.jvm.functions.Function1) this.third, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, composer2, settingsFlags);
                return Unit.INSTANCE;
        }
    }
}
