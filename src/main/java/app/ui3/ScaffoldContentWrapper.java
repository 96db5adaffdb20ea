/*
 * Replays a call to SettingsComposables.SettingsContent with values captured earlier, as a
 * Function2 that takes a composer and a changed value. The constructor stores a SettingsViewState,
 * an enabled flag, twenty callbacks and three changed masks. invoke ignores its own changed
 * argument and sets the low bit on the first mask. It then runs all three masks through
 * updateChangedFlags and passes everything on by position. Because all fields are final, an
 * instance always replays the same inputs, and different inputs need a new instance.
 */
package app.ui3;

import app.core.SettingsComposables;
import app.viewstate.SettingsViewState;

public final class ScaffoldContentWrapper implements kotlin.jvm.functions.Function2 {
    public final SettingsViewState $viewState;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function1 $onFirstChange;
    public final kotlin.jvm.functions.Function1 $onSecondChange;
    public final kotlin.jvm.functions.Function1 $onThirdChange;
    public final kotlin.jvm.functions.Function1 $onFourthChange;
    public final kotlin.jvm.functions.Function1 $onFifthChange;
    public final kotlin.jvm.functions.Function1 $onSixthChange;
    public final kotlin.jvm.functions.Function1 $onSeventhChange;
    /**
     * The only Function0 placed among the Function1 callbacks. Its position has to match the
     * parameter list of SettingsContent.
     */
    public final kotlin.jvm.functions.Function0 $onFirstAction;
    public final kotlin.jvm.functions.Function1 $onEighthChange;
    public final kotlin.jvm.functions.Function1 $onNinthChange;
    public final kotlin.jvm.functions.Function1 $onTenthChange;
    public final kotlin.jvm.functions.Function1 $onEleventhChange;
    public final kotlin.jvm.functions.Function0 $onSecondAction;
    public final kotlin.jvm.functions.Function0 $onThirdAction;
    public final kotlin.jvm.functions.Function0 $onFourthAction;
    public final kotlin.jvm.functions.Function0 $onFifthAction;
    public final kotlin.jvm.functions.Function0 $onSixthAction;
    public final kotlin.jvm.functions.Function0 $onSeventhAction;
    public final kotlin.jvm.functions.Function0 $onEighthAction;
    public final kotlin.jvm.functions.Function0 $onNinthAction;
    /**
     * There are three masks because SettingsContent takes three. Only $changed gets its low bit
     * set in invoke; $changed1 and $changed2 go only through updateChangedFlags.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;

    /**
     * Parameter order matches the SettingsContent argument order exactly: seven Function1 change
     * callbacks, then $onFirstAction, then four more Function1, then eight Function0. Swapping two
     * callbacks of the same arity still compiles, so a mix-up would only show as the wrong handler
     * running.
     */
    public ScaffoldContentWrapper(final SettingsViewState $viewState, final boolean $enabled,
            final kotlin.jvm.functions.Function1 $onFirstChange, final kotlin.jvm.functions.Function1 $onSecondChange, final kotlin.jvm.functions.Function1 $onThirdChange,
            final kotlin.jvm.functions.Function1 $onFourthChange, final kotlin.jvm.functions.Function1 $onFifthChange, final kotlin.jvm.functions.Function1 $onSixthChange,
            final kotlin.jvm.functions.Function1 $onSeventhChange, final kotlin.jvm.functions.Function0 $onFirstAction, final kotlin.jvm.functions.Function1 $onEighthChange,
            final kotlin.jvm.functions.Function1 $onNinthChange, final kotlin.jvm.functions.Function1 $onTenthChange, final kotlin.jvm.functions.Function1 $onEleventhChange,
            final kotlin.jvm.functions.Function0 $onSecondAction, final kotlin.jvm.functions.Function0 $onThirdAction, final kotlin.jvm.functions.Function0 $onFourthAction,
            final kotlin.jvm.functions.Function0 $onFifthAction, final kotlin.jvm.functions.Function0 $onSixthAction, final kotlin.jvm.functions.Function0 $onSeventhAction,
            final kotlin.jvm.functions.Function0 $onEighthAction, final kotlin.jvm.functions.Function0 $onNinthAction, final int $changed, final int $changed1,
            final int $changed2) {
        this.$viewState = $viewState;
        this.$enabled = $enabled;
        this.$onFirstChange = $onFirstChange;
        this.$onSecondChange = $onSecondChange;
        this.$onThirdChange = $onThirdChange;
        this.$onFourthChange = $onFourthChange;
        this.$onFifthChange = $onFifthChange;
        this.$onSixthChange = $onSixthChange;
        this.$onSeventhChange = $onSeventhChange;
        this.$onFirstAction = $onFirstAction;
        this.$onEighthChange = $onEighthChange;
        this.$onNinthChange = $onNinthChange;
        this.$onTenthChange = $onTenthChange;
        this.$onEleventhChange = $onEleventhChange;
        this.$onSecondAction = $onSecondAction;
        this.$onThirdAction = $onThirdAction;
        this.$onFourthAction = $onFourthAction;
        this.$onFifthAction = $onFifthAction;
        this.$onSixthAction = $onSixthAction;
        this.$onSeventhAction = $onSeventhAction;
        this.$onEighthAction = $onEighthAction;
        this.$onNinthAction = $onNinthAction;
        this.$changed = $changed;
        this.$changed1 = $changed1;
        this.$changed2 = $changed2;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The low bit forces the restarted group to recompose.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed2);
        // The composer and the three masks go last, after the twenty-two captured values. Each
        // value sits in the same slot in which the constructor received it.
        SettingsComposables.SettingsContent(this.$viewState, this.$enabled, this.$onFirstChange,
                this.$onSecondChange, this.$onThirdChange, this.$onFourthChange, this.$onFifthChange,
                this.$onSixthChange, this.$onSeventhChange, this.$onFirstAction, this.$onEighthChange,
                this.$onNinthChange, this.$onTenthChange, this.$onEleventhChange, this.$onSecondAction,
                this.$onThirdAction, this.$onFourthAction, this.$onFifthAction, this.$onSixthAction,
                this.$onSeventhAction, this.$onEighthAction, this.$onNinthAction, composer, changed, changed1,
                changed2);
        return kotlin.Unit.INSTANCE;
    }
}
