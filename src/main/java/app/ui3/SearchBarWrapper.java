/*
 * Replays a call to SettingsComposables.SettingsScreen as a Function2 of a composer and a changed
 * value, using values captured at construction. It keeps a SettingsViewState, an enabled flag,
 * five Function1 callbacks, twelve Function0 callbacks and two changed masks. invoke discards its
 * own changed argument and sets the low bit on $changed. It then runs both masks through
 * updateChangedFlags and forwards everything in constructor order. All fields are final, so each
 * instance repeats the same call.
 */
package app.ui3;

import app.core.SettingsComposables;
import app.viewstate.SettingsViewState;

public final class SearchBarWrapper implements kotlin.jvm.functions.Function2 {
    public final SettingsViewState $viewState;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function1 $onConfirmDevice;
    public final kotlin.jvm.functions.Function1 $onStartAnimation;
    public final kotlin.jvm.functions.Function1 $onError;
    /**
     * onRetry and onSearchButtonPressed have no $ prefix, unlike their neighbours. They are still
     * stored and forwarded the same way, as the fourth and fifth Function1 callbacks.
     */
    public final kotlin.jvm.functions.Function1 onRetry;
    public final kotlin.jvm.functions.Function1 onSearchButtonPressed;
    /**
     * Twelve Function0 callbacks follow, $onFirstAction to $onTwelfthAction, and they reach
     * SettingsScreen in this order.
     */
    public final kotlin.jvm.functions.Function0 $onFirstAction;
    public final kotlin.jvm.functions.Function0 $onSecondAction;
    public final kotlin.jvm.functions.Function0 $onThirdAction;
    public final kotlin.jvm.functions.Function0 $onFourthAction;
    public final kotlin.jvm.functions.Function0 $onFifthAction;
    public final kotlin.jvm.functions.Function0 $onSixthAction;
    public final kotlin.jvm.functions.Function0 $onSeventhAction;
    public final kotlin.jvm.functions.Function0 $onEighthAction;
    public final kotlin.jvm.functions.Function0 $onNinthAction;
    public final kotlin.jvm.functions.Function0 $onTenthAction;
    public final kotlin.jvm.functions.Function0 $onEleventhAction;
    public final kotlin.jvm.functions.Function0 $onTwelfthAction;
    /**
     * There are two masks because SettingsScreen takes two after the composer. Only the first gets
     * the forced low bit.
     */
    public final int $changed;
    public final int $changed1;

    /**
     * Parameter order equals the SettingsScreen argument order. Swapping two callbacks of the same
     * type still compiles, so a wrong order only shows as the wrong callback firing.
     */
    public SearchBarWrapper(final SettingsViewState $viewState, final boolean $enabled, final kotlin.jvm.functions.Function1 $onConfirmDevice,
            final kotlin.jvm.functions.Function1 $onStartAnimation, final kotlin.jvm.functions.Function1 $onError, final kotlin.jvm.functions.Function1 onRetry,
            final kotlin.jvm.functions.Function1 onSearchButtonPressed, final kotlin.jvm.functions.Function0 $onFirstAction, final kotlin.jvm.functions.Function0 $onSecondAction,
            final kotlin.jvm.functions.Function0 $onThirdAction, final kotlin.jvm.functions.Function0 $onFourthAction, final kotlin.jvm.functions.Function0 $onFifthAction,
            final kotlin.jvm.functions.Function0 $onSixthAction, final kotlin.jvm.functions.Function0 $onSeventhAction, final kotlin.jvm.functions.Function0 $onEighthAction,
            final kotlin.jvm.functions.Function0 $onNinthAction, final kotlin.jvm.functions.Function0 $onTenthAction, final kotlin.jvm.functions.Function0 $onEleventhAction,
            final kotlin.jvm.functions.Function0 $onTwelfthAction, final int $changed, final int $changed1) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The low bit forces the restarted group to recompose.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        // The composer and the two masks are the last three arguments, after the nineteen captured
        // values.
        SettingsComposables.SettingsScreen(this.$viewState, this.$enabled, this.$onConfirmDevice,
                this.$onStartAnimation, this.$onError, this.onRetry, this.onSearchButtonPressed,
                this.$onFirstAction, this.$onSecondAction, this.$onThirdAction, this.$onFourthAction,
                this.$onFifthAction, this.$onSixthAction, this.$onSeventhAction, this.$onEighthAction,
                this.$onNinthAction, this.$onTenthAction, this.$onEleventhAction, this.$onTwelfthAction, composer,
                changed, changed1);
        return kotlin.Unit.INSTANCE;
    }
}
