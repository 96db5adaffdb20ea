package app.ui3;

import app.core.SettingsComposables;
import app.viewstate.SettingsViewState;

/**
 * Captures every argument of one SettingsScreen call so that the same call can be repeated with a
 * given composer. All fields are final, so every repeat uses the values from construction, never
 * newer ones.
 */
public final class SearchBarWrapper implements tb.n_2 {
    public final SettingsViewState $viewState;
    public final boolean $enabled;
    public final tb.k_2 $onConfirmDevice;
    public final tb.k_2 $onStartAnimation;
    public final tb.k_2 $onError;
    public final tb.k_2 onRetry;
    public final tb.k_2 onSearchButtonPressed;
    public final tb.a_2 $onFirstAction;
    public final tb.a_2 $onSecondAction;
    public final tb.a_2 $onThirdAction;
    public final tb.a_2 $onFourthAction;
    public final tb.a_2 $onFifthAction;
    public final tb.a_2 $onSixthAction;
    public final tb.a_2 $onSeventhAction;
    public final tb.a_2 $onEighthAction;
    public final tb.a_2 $onNinthAction;
    public final tb.a_2 $onTenthAction;
    public final tb.a_2 $onEleventhAction;
    public final tb.a_2 $onTwelfthAction;
    public final int $changed;
    public final int $changed1;

    public SearchBarWrapper(final SettingsViewState $viewState, final boolean $enabled, final tb.k_2 $onConfirmDevice,
            final tb.k_2 $onStartAnimation, final tb.k_2 $onError, final tb.k_2 onRetry,
            final tb.k_2 onSearchButtonPressed, final tb.a_2 $onFirstAction, final tb.a_2 $onSecondAction,
            final tb.a_2 $onThirdAction, final tb.a_2 $onFourthAction, final tb.a_2 $onFifthAction,
            final tb.a_2 $onSixthAction, final tb.a_2 $onSeventhAction, final tb.a_2 $onEighthAction,
            final tb.a_2 $onNinthAction, final tb.a_2 $onTenthAction, final tb.a_2 $onEleventhAction,
            final tb.a_2 $onTwelfthAction, final int $changed, final int $changed1) {
        this.$viewState = $viewState;
        this.$enabled = $enabled;
        this.$onConfirmDevice = $onConfirmDevice;
        this.$onStartAnimation = $onStartAnimation;
        this.$onError = $onError;
        this.onRetry = onRetry;
        this.onSearchButtonPressed = onSearchButtonPressed;
        this.$onFirstAction = $onFirstAction;
        this.$onSecondAction = $onSecondAction;
        this.$onThirdAction = $onThirdAction;
        this.$onFourthAction = $onFourthAction;
        this.$onFifthAction = $onFifthAction;
        this.$onSixthAction = $onSixthAction;
        this.$onSeventhAction = $onSeventhAction;
        this.$onEighthAction = $onEighthAction;
        this.$onNinthAction = $onNinthAction;
        this.$onTenthAction = $onTenthAction;
        this.$onEleventhAction = $onEleventhAction;
        this.$onTwelfthAction = $onTwelfthAction;
        this.$changed = $changed;
        this.$changed1 = $changed1;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        // changedArg must be an Integer or the cast throws. Its value is otherwise unused.
        f0.m composer = (f0.m) composerArg;
        ((Integer) changedArg).intValue();
        // The low bit forces the restarted group to recompose.
        int changed = f0.d_2.b0(this.$changed | 1);
        // Only the first word gets the low bit; $changed1 passes through b0 as it was captured.
        // For $changed = 6, b0 receives 7.
        int changed1 = f0.d_2.b0(this.$changed1);
        // Arguments go by position and must follow SettingsScreen's parameter order. onRetry and
        // onSearchButtonPressed, the two fields without a leading $, sit sixth and seventh.
        // Swapping two callbacks of the same type would still compile.
        SettingsComposables.SettingsScreen(this.$viewState, this.$enabled, this.$onConfirmDevice,
                this.$onStartAnimation, this.$onError, this.onRetry, this.onSearchButtonPressed,
                this.$onFirstAction, this.$onSecondAction, this.$onThirdAction, this.$onFourthAction,
                this.$onFifthAction, this.$onSixthAction, this.$onSeventhAction, this.$onEighthAction,
                this.$onNinthAction, this.$onTenthAction, this.$onEleventhAction, this.$onTwelfthAction, composer,
                changed, changed1);
        return app.coroutine.lazy.C_2.a;
    }
}
