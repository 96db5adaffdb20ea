/*
 * Stores six untyped slots, caller flags and a kind, and on invoke casts the slots and passes them
 * with the m argument to the screen that kind selects. Each constructor fills the slots so that
 * its branch hands them out in that constructor's own parameter order, whatever the slot names
 * say. Kinds 0 to 4 have their own branches; kind 5 and any other value reach SpeakerDialog.
 */
package app.ui.compose2;

import f0.d_2;
import f0.m;

import app.common.AppUtils;

import app.login.state.CountryListViewState;
import app.login.state.PhoneNumberState;

import kotlin.Unit;
import app.coroutine.lazy.e_2;

import app.state.DebugViewState;

import app.conversation2.RoomComposables;

import app.transcriptlist.TranscriptListComposables;

import transcript.LoadedState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.state.AccuracyViewState;
import ui.state.SpeakersViewState;

import meeting.ui.MeetingUiHelpers;

// Renders one of several screens, selected by kind, with the captured arguments.
public final class ComposeLambda implements n_2 {
    public final Object state;
    public final Object onAction;
    public final Object errorState;
    public final a_2 onRetry;
    public final Object handlePhoneError;
    public final a_2 digitsFlow;
    public final int changedFlags;
    public final int kind;

    /**
     * Fixes kind 0 for PhoneInputScreen: phoneState, countryListState, then the four callbacks in
     * the order given.
     */
    public ComposeLambda(PhoneNumberState phoneState, CountryListViewState countryListState, k_2 onCountryActionDismissed, a_2 onToggleVisibility, k_2 onValidatePhoneAndNavigate, a_2 onCountryActionClicked, int changedFlags) {
        kind = 0;
        this.state = phoneState;
        this.onAction = countryListState;
        this.errorState = onCountryActionDismissed;
        this.onRetry = onToggleVisibility;
        this.handlePhoneError = onValidatePhoneAndNavigate;
        this.digitsFlow = onCountryActionClicked;
        this.changedFlags = changedFlags;
    }


    /**
     * Fixes kind 1 for PullRefreshTranscriptList; navigateTo lands in errorState and resendMessage
     * in handlePhoneError, which are read back third and fourth.
     */
    public ComposeLambda(r0.q_2 modifier, LoadedState loadedState, k_2 navigateTo, k_2 resendMessage, a_2 deleteVaultData, a_2 clearCulprit, int changedFlags) {
        kind = 1;
        this.state = modifier;
        this.onAction = loadedState;
        this.errorState = navigateTo;
        this.handlePhoneError = resendMessage;
        this.onRetry = deleteVaultData;
        this.digitsFlow = clearCulprit;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 4 for RoomComposables.SpeakerPanel; the DebugViewState is kept in
     * handlePhoneError and read back third.
     */
    public ComposeLambda(r0.q_2 modifier, SpeakersViewState speakersViewState, DebugViewState callbacks, k_2 setSpeakerName, a_2 setDetailView, a_2 getLargeView, int changedFlags) {
        kind = 4;
        this.state = modifier;
        this.onAction = speakersViewState;
        this.handlePhoneError = callbacks;
        this.errorState = setSpeakerName;
        this.onRetry = setDetailView;
        this.digitsFlow = getLargeView;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 5, which falls to the default branch and SpeakerDialog; the two view states fill
     * state and onAction.
     */
    public ComposeLambda(SpeakersViewState speakersViewState, AccuracyViewState accuracyViewState, a_2 quickMakeStopMeeting, k_2 setAssemblyAiLocal, a_2 setIsRecording, a_2 resetAutoMode, int changedFlags) {
        kind = 5;
        this.state = speakersViewState;
        this.onAction = accuracyViewState;
        this.onRetry = quickMakeStopMeeting;
        this.errorState = setAssemblyAiLocal;
        this.digitsFlow = setIsRecording;
        this.handlePhoneError = resetAutoMode;
        this.changedFlags = changedFlags;
    }

    /**
     * The caller supplies the kind; only kinds 2 and 3 read state as DebugViewState, so those are
     * the values this constructor fits. queryDatabase goes to onAction and mockCaller to
     * errorState, which both branches pass fourth and fifth, after onRetry and digitsFlow.
     */
    public ComposeLambda(DebugViewState state, a_2 onCloseDialog, a_2 replayMeeting, a_2 queryDatabase, e_2 mockCaller, a_2 onAdvanceSandboxTime, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onRetry = onCloseDialog;
        this.digitsFlow = replayMeeting;
        this.onAction = queryDatabase;
        this.errorState = mockCaller;
        this.handlePhoneError = onAdvanceSandboxTime;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an m and the second an Integer, or these casts throw.
        m c = (m) obj;
        int changed = ((Integer) obj2).intValue();
        switch(kind) {
            case 0:
                // Every branch forces the low bit of changedFlags before d_2.b0, so 8 is passed as
                // 9.
                AppUtils.PhoneInputScreen((PhoneNumberState) state, (CountryListViewState) onAction, (k_2) errorState, (a_2) onRetry, (k_2) handlePhoneError, (a_2) digitsFlow, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                TranscriptListComposables.PullRefreshTranscriptList((r0.q_2) state, (LoadedState) onAction, (k_2) errorState, (k_2) handlePhoneError, (a_2) onRetry, (a_2) digitsFlow, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                // errorState is cast to kotlin.jvm.functions.Function4 here but to a_2 in case 3, so the object supplied
                // for kind 2 has to be a q_2.
                MeetingUiHelpers.DiagnosticsDialog(
                        (DebugViewState) state,
                        (a_2) onRetry,
                        (a_2) digitsFlow,
                        (a_2) onAction,
                        (kotlin.jvm.functions.Function4) errorState,
                        (a_2) handlePhoneError,
                        c,
                        d_2.b0(changedFlags | 1)
                );
                return Unit.INSTANCE;
            case 3:
                int i = d_2.b0(changedFlags | 1);
                a_2 secondAction = (a_2)digitsFlow;
                a_2 lastAction = (a_2)handlePhoneError;
                MeetingUiHelpers.DiagnosticsContent(
                        (DebugViewState)state,(a_2)onRetry, secondAction, (a_2)onAction, (a_2)errorState, lastAction, c, i
                );
                return Unit.INSTANCE;
            case 4:
                int flags = d_2.b0(changedFlags | 1);
                a_2 detailAction = (a_2)onRetry;
                a_2 largeAction = (a_2)digitsFlow;
                RoomComposables.SpeakerPanel((r0.q_2)state, (SpeakersViewState)onAction, (DebugViewState)handlePhoneError, (k_2)errorState, detailAction, largeAction, c, flags);
                return Unit.INSTANCE;
            default:
                // Reached by kind 5 and by any kind without its own case; onRetry, digitsFlow and
                // handlePhoneError must hold a_2 values and errorState a k_2.
                MeetingUiHelpers.SpeakerDialog(
                        (SpeakersViewState) state,
                        (AccuracyViewState)onAction,
                        (a_2) onRetry,
                        (k_2)errorState,
                        (a_2)digitsFlow,
                        (a_2)handlePhoneError, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
