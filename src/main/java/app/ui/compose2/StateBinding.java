/*
 * Function2 that re-invokes one of three screen composables with arguments captured at
 * construction. Each constructor fixes kind and fills the same fields with different meanings. The
 * generic Object and Function fields hold typed values that invoke casts back according to kind,
 * so a field's runtime type depends on which constructor built the instance. In every branch the
 * composer is cast from the first argument, the second argument is unboxed and ignored, and the
 * changed bits are passed through updateChangedFlags with the lowest bit set.
 */
package app.ui.compose2;

import kotlin.Function;
import kotlin.Unit;
import app.login.state.FinishState;
import app.scope.ComposeHelpersKt;
import app.ui.account.AbstractStructuredDecoder;
import content.ContentState;
import material.SheetState;
import paywall.PaywallUiState;
import runtime.Composer;
import runtime.ComposerUtil;
import ui.Modifier2;

public final class StateBinding implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Holds the FinishState for kind 0, the Modifier2 for kind 1 and the PaywallUiState for kind
     * 2.
     */
    public final Object first;
    /**
     * A Function0 for kinds 0 and 2 but a Function1 for kind 1; invoke casts it to match.
     */
    public final Function onSeventh;
    public final int changedBits;
    public final kotlin.jvm.functions.Function0 onFifth;
    public final kotlin.jvm.functions.Function0 onFirst;
    public final kotlin.jvm.functions.Function0 onFourth;
    public final kotlin.jvm.functions.Function0 onSecond;
    public final kotlin.jvm.functions.Function0 onSixth;
    public final kotlin.jvm.functions.Function0 onThird;
    /**
     * Holds the SheetState for kind 0, the ContentState for kind 1 and a Function1 callback for
     * kind 2.
     */
    public final Object second;

    /**
     * Builds kind 0; the seven callbacks are stored in order and reach ModalSignInSheet in that
     * same order.
     */
    public StateBinding(FinishState finishState, SheetState sheetState, kotlin.jvm.functions.Function0 onFirst, kotlin.jvm.functions.Function0 onSecond, kotlin.jvm.functions.Function0 onThird, kotlin.jvm.functions.Function0 onFourth, kotlin.jvm.functions.Function0 onFifth, kotlin.jvm.functions.Function0 onSixth, kotlin.jvm.functions.Function0 onSeventh, int changedBits) {
        this.kind = 0;
        this.first = finishState;
        this.second = sheetState;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.onSeventh = onSeventh;
        this.changedBits = changedBits;
    }

    /**
     * Builds kind 2, keeping the Function1 in the second field and onBack in onSeventh. The casts
     * in invoke restore the SubscriptionScreen argument order.
     */
    public StateBinding(PaywallUiState subscriptionState, kotlin.jvm.functions.Function0 onFirst, kotlin.jvm.functions.Function1 spinner, kotlin.jvm.functions.Function0 onSecond, kotlin.jvm.functions.Function0 onThird, kotlin.jvm.functions.Function0 onFourth, kotlin.jvm.functions.Function0 onFifth, kotlin.jvm.functions.Function0 onSixth, kotlin.jvm.functions.Function0 onBack, int changedBits) {
        this.kind = 2;
        this.first = subscriptionState;
        this.onFirst = onFirst;
        this.second = spinner;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.onSeventh = onBack;
        this.changedBits = changedBits;
    }

    /**
     * Builds kind 1 and leaves onSeventh holding the Function1 action; only six Function0
     * callbacks are captured.
     */
    public StateBinding(Modifier2 modifier, ContentState contentState, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onFirst, kotlin.jvm.functions.Function0 onSecond, kotlin.jvm.functions.Function0 onThird, kotlin.jvm.functions.Function0 onFourth, kotlin.jvm.functions.Function0 onFifth, kotlin.jvm.functions.Function0 onSixth, int changedBits) {
        this.kind = 1;
        this.first = modifier;
        this.second = contentState;
        this.onSeventh = onAction;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 2 is reached through default, so any kind other than 0 or 1 is treated as a paywall
        // binding; the constructors only ever set 0, 1 or 2.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = ComposerUtil.updateChangedFlags(this.changedBits | 1);
                // A mismatched cast here would throw ClassCastException, so each field must only
                // be read under the kind its constructor set.
                AbstractStructuredDecoder.ModalSignInSheet((FinishState) this.first, (SheetState) this.second, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.onSixth, (kotlin.jvm.functions.Function0) this.onSeventh, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int contentFlags = ComposerUtil.updateChangedFlags(this.changedBits | 1);
                Modifier2 modifier2 = (Modifier2) this.first;
                ContentState contentState = (ContentState) this.second;
                kotlin.jvm.functions.Function1 onAction = (kotlin.jvm.functions.Function1) this.onSeventh;
                kotlin.jvm.functions.Function0 firstAction = this.onFirst;
                kotlin.jvm.functions.Function0 secondAction = this.onSecond;
                kotlin.jvm.functions.Function0 thirdAction = this.onThird;
                // The Function1 goes third, between the content state and the six Function0
                // callbacks, in the order passed to b_2.h.
                android.support.v4.media.session.b_2.h(modifier2, contentState, onAction, firstAction, secondAction, thirdAction, this.onFourth, this.onFifth, this.onSixth, composer2, contentFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int paywallFlags = ComposerUtil.updateChangedFlags(this.changedBits | 1);
                PaywallUiState paywallUiState = (PaywallUiState) this.first;
                kotlin.jvm.functions.Function0 primaryAction = this.onFirst;
                kotlin.jvm.functions.Function1 spinnerAction = (kotlin.jvm.functions.Function1) this.second;
                kotlin.jvm.functions.Function0 secondAction2 = this.onSecond;
                kotlin.jvm.functions.Function0 thirdAction2 = this.onThird;
                kotlin.jvm.functions.Function0 fourthAction = this.onFourth;
                kotlin.jvm.functions.Function0 fifthAction = this.onFifth;
                kotlin.jvm.functions.Function0 sixthAction = this.onSixth;
                // The spinner Function1 sits third, after the primary action, and onBack goes
                // last, just before the composer.
                ComposeHelpersKt.SubscriptionScreen(paywallUiState, primaryAction, spinnerAction, secondAction2, thirdAction2, fourthAction, fifthAction, sixthAction, (kotlin.jvm.functions.Function0) this.onSeventh, composer3, paywallFlags);
                return Unit.INSTANCE;
        }
    }
}
