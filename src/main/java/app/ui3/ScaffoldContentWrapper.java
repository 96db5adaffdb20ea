package app.ui3;

import app.core.SettingsComposables;
import app.viewstate.SettingsViewState;

/**
 * Captures every argument of one SettingsContent call so that it can be repeated with a given
 * composer. All fields are final, so every repeat uses the construction values.
 */
public final class ScaffoldContentWrapper implements tb.n_2 {
    public final SettingsViewState $viewState;
    public final boolean $enabled;
    public final tb.k_2 $onFirstChange;
    public final tb.k_2 $onSecondChange;
    public final tb.k_2 $onThirdChange;
    public final tb.k_2 $onFourthChange;
    public final tb.k_2 $onFifthChange;
    public final tb.k_2 $onSixthChange;
    public final tb.k_2 $onSeventhChange;
    public final tb.a_2 $onFirstAction;
    public final tb.k_2 $onEighthChange;
    public final tb.k_2 $onNinthChange;
    public final tb.k_2 $onTenthChange;
    public final tb.k_2 $onEleventhChange;
    public final tb.a_2 $onSecondAction;
    public final tb.a_2 $onThirdAction;
    public final tb.a_2 $onFourthAction;
    public final tb.a_2 $onFifthAction;
    public final tb.a_2 $onSixthAction;
    public final tb.a_2 $onSeventhAction;
    public final tb.a_2 $onEighthAction;
    public final tb.a_2 $onNinthAction;
    public final int $changed;
    public final int $changed1;
    public final int $changed2;

    /**
     * The parameter order is irregular: $onFirstAction comes after the seventh change callback,
     * and the other actions come after the eleventh. Callers pass by position, so swapping two
     * callbacks of the same type compiles silently.
     */
    public ScaffoldContentWrapper(final SettingsViewState $viewState, final boolean $enabled,
            final tb.k_2 $onFirstChange, final tb.k_2 $onSecondChange, final tb.k_2 $onThirdChange,
            final tb.k_2 $onFourthChange, final tb.k_2 $onFifthChange, final tb.k_2 $onSixthChange,
            final tb.k_2 $onSeventhChange, final tb.a_2 $onFirstAction, final tb.k_2 $onEighthChange,
            final tb.k_2 $onNinthChange, final tb.k_2 $onTenthChange, final tb.k_2 $onEleventhChange,
            final tb.a_2 $onSecondAction, final tb.a_2 $onThirdAction, final tb.a_2 $onFourthAction,
            final tb.a_2 $onFifthAction, final tb.a_2 $onSixthAction, final tb.a_2 $onSeventhAction,
            final tb.a_2 $onEighthAction, final tb.a_2 $onNinthAction, final int $changed, final int $changed1,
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
        // changedArg must be an Integer or the cast throws. It is read and then ignored.
        f0.m composer = (f0.m) composerArg;
        ((Integer) changedArg).intValue();
        // The low bit forces the restarted group to recompose.
        int changed = f0.d_2.b0(this.$changed | 1);
        // Only $changed receives the low bit; $changed1 and $changed2 go to b0 as they were
        // captured. For $changed = 4, b0 receives 5.
        int changed1 = f0.d_2.b0(this.$changed1);
        int changed2 = f0.d_2.b0(this.$changed2);
        // This order mirrors the constructor and must match SettingsContent's parameters, with the
        // three change words last.
        SettingsComposables.SettingsContent(this.$viewState, this.$enabled, this.$onFirstChange,
                this.$onSecondChange, this.$onThirdChange, this.$onFourthChange, this.$onFifthChange,
                this.$onSixthChange, this.$onSeventhChange, this.$onFirstAction, this.$onEighthChange,
                this.$onNinthChange, this.$onTenthChange, this.$onEleventhChange, this.$onSecondAction,
                this.$onThirdAction, this.$onFourthAction, this.$onFifthAction, this.$onSixthAction,
                this.$onSeventhAction, this.$onEighthAction, this.$onNinthAction, composer, changed, changed1,
                changed2);
        return app.coroutine.lazy.C_2.a;
    }
}
