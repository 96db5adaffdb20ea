/*
 * Stores five untyped argument slots, caller flags and a kind, and on invoke casts the slots to
 * the parameter types of the screen that kind selects and calls it with the m argument. Two
 * constructors fix the kind (2 and 6) and two take it from the caller, so the kind must fit what
 * was stored: a slot holding another type makes invoke throw ClassCastException. Kinds 0 to 6 each
 * have a branch, and any other value reaches LanguagesSection.
 */
package app.ui.compose2;

import f0.d_2;
import f0.m;

import app.login.state.CodeState;
import app.login.state.PasswordState;
import app.login.state.PhoneNumberState;

import app.login.code.CodeScreens;

import app.account.Country;

import app.viewstate.LanguageViewState;

import kotlin.Unit;
import app.coroutine.lazy.e_2;

import app.common.AppUtils;

import app.core.SettingsComposables;

import app.facebook.SharedUtils;

import app.speakers.SpeakerLayouts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import Qc.c_2;

import U.r1_2;

import ui.state.SpeakersViewState;

// Renders one of several screens, selected by kind, with the captured arguments.
public final class ComposeActionSet implements n_2 {
    public final Object state;
    public final Object secondaryState;
    public final Object thirdState;
    public final Object onAction;
    public final Object fifthState;
    public final int changedFlags;
    public final int kind;

    /**
     * General form: each argument lands in the slot of the same name, and the e_2 slots must also
     * be instances of whatever k_2, a_2, n_2 or other type the chosen kind casts them to.
     */
    public ComposeActionSet(Object state, Object onAction, e_2 secondaryState, e_2 thirdState, e_2 fifthState, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onAction = onAction;
        this.secondaryState = secondaryState;
        this.thirdState = thirdState;
        this.fifthState = fifthState;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 2; invoke hands PhoneCodeInput the slots in this constructor's parameter order.
     */
    public ComposeActionSet(PhoneNumberState state, Country thirdState, k_2 onAction, a_2 fifthState, k_2 secondaryState, int changedFlags) {
        kind = 2;
        this.state = state;
        this.thirdState = thirdState;
        this.onAction = onAction;
        this.fifthState = fifthState;
        this.secondaryState = secondaryState;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 6; TranslationList receives the slots in this constructor's parameter order:
     * states, status, keyboardOption, visibility, onTranslation.
     */
    public ComposeActionSet(r1_2 states, LanguageViewState status, List keyboardOption, k_2 visibility, a_2 onTranslation, int changedFlags) {
        kind = 6;
        this.state = states;
        this.secondaryState = status;
        this.thirdState = keyboardOption;
        this.onAction = visibility;
        this.fifthState = onTranslation;
        this.changedFlags = changedFlags;
    }

    /**
     * Parameters fill slots crosswise: the second goes to secondaryState, the third to thirdState,
     * the fourth to fifthState and the fifth to onAction. With an r1_2 state this fits kind 5,
     * kind 6 or the default branch, the ones that read state as r1_2.
     */
    public ComposeActionSet(r1_2 state, Object onAction, Object secondaryState, Object onToggleVisibility, k_2 togglePasswordVisibility, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.secondaryState = onAction;
        this.thirdState = secondaryState;
        this.fifthState = onToggleVisibility;
        this.onAction = togglePasswordVisibility;
        this.changedFlags = changedFlags;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        m c = (m) obj;
        int changed = ((Integer) obj2).intValue();
        switch(kind) {
            case 0: {
                // Kind 0 passes onAction, secondaryState, thirdState and fifthState in that order,
                // the same order kind 1 uses.
                int i = d_2.b0( changedFlags | 1);
                k_2 act =  (k_2) thirdState;
                k_2 action = (k_2)onAction;
                k_2 secondAction = (k_2) secondaryState;

                CodeScreens.CodeContent( (CodeState) state,action,secondAction,act,(a_2)fifthState, c, i );
                return Unit.INSTANCE;
            }
            case 1:
                SharedUtils.ValidationScreen((PasswordState) state,
                        (k_2)onAction,
                        (k_2)secondaryState,
                        (k_2)thirdState,
                        (a_2)fifthState,
                        c,
                        d_2.b0(changedFlags | 1)
                );
                return Unit.INSTANCE;

            case 2:
                AppUtils.PhoneCodeInput((PhoneNumberState) state,
                        (Country)thirdState,
                        (k_2)onAction,
                        (a_2)fifthState,
                        (k_2)secondaryState,
                        c,d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;

            case 3:
                SpeakerLayouts.Layout(
                        (SpeakersViewState) state,
                        (n_2) onAction,
                        (n_2) secondaryState,
                        (n_2) thirdState,
                        (a_2) fifthState,
                        c,
                        d_2.b0(changedFlags | 1)
                );
                return Unit.INSTANCE;
            case 4: {
                int i=d_2.b0(changedFlags | 1);
                // Kind 4 reads state as r0.q_2 and onAction as the SpeakersViewState, unlike kind
                // 3, where state is the SpeakersViewState and onAction an n_2.
                r0.q_2 md=(r0.q_2) state;
                SpeakersViewState sq = (SpeakersViewState) onAction;
                n_2 f2 = (n_2) secondaryState;
                n_2 sf2 = (n_2) thirdState;
                n_2 lastSlot = (n_2) fifthState;
                SpeakerLayouts.LayoutWithModifier(
                        md, sq,f2, sf2, lastSlot, c, i
                );
                return Unit.INSTANCE;
            }
            case 5: {
                k_2 secondary = (k_2) onAction;
                LanguageViewState act = (LanguageViewState) fifthState;
                c_2 it = (c_2) secondaryState;
                // Kind 5 keeps LanguageViewState values in both thirdState and fifthState and a
                // c_2 in secondaryState, passed as state, secondaryState, thirdState, fifthState,
                // onAction.
                SettingsComposables.LanguageOption((r1_2) state, it, (LanguageViewState) thirdState,act,secondary,c,d_2.b0( changedFlags | 1));


                return Unit.INSTANCE;
            }

            case 6:
                SettingsComposables.TranslationList(
                        (r1_2) state,
                        (LanguageViewState) secondaryState,
                        (List) thirdState,
                        (k_2) onAction,
                        (a_2) fifthState,
                        c,
                        d_2.b0(changedFlags | 1)
                );
                return Unit.INSTANCE;
            default:
                // Also serves any kind without its own case; it needs List values in both
                // thirdState and fifthState.
                SettingsComposables.LanguagesSection(
                        (r1_2) state,
                        (LanguageViewState) secondaryState,
                        (List) thirdState,
                        (List) fifthState,
                        (k_2) onAction,
                        c,
                        d_2.b0(changedFlags | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
