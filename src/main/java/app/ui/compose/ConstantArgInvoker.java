/*
 * Wraps a one-argument callback as a no-argument function that calls the callback with a fixed
 * constant chosen by kind and returns Unit. The constants are enum values or Booleans, so kind and
 * callback have to be chosen together. The class keeps no other state, and each call with the same
 * kind passes the same value.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.viewstate.HomeTab;
import app.login.state.AccountState;
import app.account.VerificationType;
import app.profile.UpdateRequest;
import ui.state.PlayerAction;
import analytics.events.ModalType;
import app.onboarding.Market;

/**
 * Passes a fixed argument, chosen by {@code kind}, to the wrapped callback.
 */
public final class ConstantArgInvoker implements Function0 {
    /**
     * Kinds group by argument: 0 to 2 pass HomeTab values, 3 and 4 Booleans, 5 to 7 AccountState,
     * 8 and 9 VerificationType, 10 to 14 and 18 Booleans, 15 and 16 UpdateRequest, 17
     * PlayerAction, 19 and 20 ModalType, and 21 upward Market values.
     */
    public final int kind;
    /**
     * callback receives different types depending on kind, such as HomeTab, Boolean, AccountState,
     * VerificationType, UpdateRequest, PlayerAction, ModalType and Market. It must accept
     * whatever its kind passes.
     */
    public final Function1 callback;

    /**
     * kind is not range-checked, and out-of-range values fall to the default; callback is not
     * null-checked here, so a null callback fails only when invoke runs.
     */
    public ConstantArgInvoker(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(HomeTab.Profile);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(HomeTab.Play);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(HomeTab.Transcripts);
                return Unit.INSTANCE;
            case 3:
                // Kinds 3, 10, 12 and 14 all pass Boolean.FALSE, and kinds 4, 11, 13 and 18 all
                // pass Boolean.TRUE, so within each group they behave identically here.
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(AccountState.Deaf);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(AccountState.HardOfHearing);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(AccountState.Hearing);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(VerificationType.Myself);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(VerificationType.Video);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(UpdateRequest.DisplayName);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(UpdateRequest.UserName);
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke(PlayerAction.Listening);
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke(ModalType.OutOfCreditsModal);
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke(ModalType.RequestScribeModal);
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke(Market.Work);
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke(Market.School);
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke(Market.Event);
                return Unit.INSTANCE;
            // Every kind above 23, and any negative kind, passes Market.Individual.
            default:
                this.callback.invoke(Market.Individual);
                return Unit.INSTANCE;
        }
    }
}
