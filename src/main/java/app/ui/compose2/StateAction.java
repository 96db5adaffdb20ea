/*
 * Holds a callback slot, a state slot, an extra slot and an event code, and on invoke runs the
 * branch for that code: each branch reads the state, calls onAction with values taken from it, and
 * most also write to additionalStates. The casts differ by event, so the stored objects must match
 * the chosen branch or invoke throws ClassCastException. Events 0 to 5 have their own branches,
 * and any other value takes the audio-input branch.
 */
package app.ui.compose2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import app.conversation2.ChatComposables;
import app.conversation2.ScrollToEndJob;

import app.login.state.CodeState;

import app.viewstate.ParticipantViewState;
import app.viewstate.AudioInputViewState;

import app.settings2.SettingsValue;

import ui.state.TextState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

// Runs one of several state updates or callbacks, selected by event.
public final class StateAction implements Function0 {
    public final Object onAction;
    public final Object state;
    public final Object additionalStates;
    public final int event;

    /**
     * General form with the event from the caller; the other two constructors fix events 5 and 1.
     */
    public StateAction(Object onAction, Object state, MutableState additionalStates, int event) {
        this.event = event;
        this.onAction = onAction;
        this.state = state;
        this.additionalStates = additionalStates;
    }

    /**
     * Fixed to event 5; additionalStates holds a callback here, not an MutableState state.
     */
    public StateAction(TextState textState, Function0 callback, Function1 onAction) {
        this.event = 5;
        this.state = textState;
        this.additionalStates = callback;
        this.onAction = onAction;
    }

    /**
     * Fixes event 1: pageT fills onAction, secondaryState fills additionalStates and thirdState
     * fills state, the slots case 1 reads back.
     */
    public StateAction(SettingsValue pageT, MutableState secondaryState, MutableState thirdState) {
        this.event = 1;
        this.onAction = pageT;
        this.additionalStates = secondaryState;
        this.state = thirdState;
    }

    @Override
    public final Object invoke() {
        switch(event) {
            case 0:
                MutableState t = (MutableState)additionalStates;
                // Writes 60L to additionalStates before calling onAction with the CodeState phone
                // number, so the state is already set when the callback runs.
                t.setValue(60L);
                String p=((CodeState)state).getPhoneNumber();
                Function1 ont = (Function1)onAction;
                ont.invoke(p);
                return Unit.INSTANCE;
            case 1:
                SettingsValue settings = (SettingsValue)onAction;
                MutableState tst = (MutableState)additionalStates;
                // Copies the SettingsValue into additionalStates, then writes false into the state
                // slot, which for event 1 is the thirdState MutableState.
                tst.setValue(settings);
                Boolean b = false;
                Object stab = state;
                ((MutableState )stab ).setValue(b);
                return Unit.INSTANCE;

            case 2:
                tst = (MutableState)additionalStates;
                LazyListState st = (LazyListState)state;
                MutableState scrolling = tst;
                CoroutineScope scope = (CoroutineScope)onAction;
                // Launches ScrollToEndJob on the captured scope and returns at once without
                // waiting for the scroll; the job gets the list state and the additionalStates
                // MutableState.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> new ScrollToEndJob(st, scrolling).invoke((Continuation) continuation));

                return Unit.INSTANCE;
            case 3:
                String id = ((ParticipantViewState)state).getId();
                ((Function1)onAction).invoke(id);

                int zero = ChatComposables.zero;

                tst = (MutableState)additionalStates;
                Boolean ms = Boolean.TRUE;
                tst.setValue(ms);

                return Unit.INSTANCE;
            case 4:
                tst = (MutableState)additionalStates;
                ParticipantViewState part = (ParticipantViewState)state;
                // Reads the current TextFieldValue text from additionalStates and sends it with
                // the participant id to a two-argument onAction.
                String s = ((TextFieldValue)tst.getValue()).getText();
                id= part.getId();
                ((Function2 )onAction).invoke(id,s);
                return Unit.INSTANCE;
            case 5:
                // A pending clear request takes precedence: only the callback in additionalStates
                // runs, and no text is sent.
                if (((TextState)state).isClearRequested()) {
                    ((Function0)additionalStates).invoke();
                } else {
                    String text = ((TextState)state).getText();
                    ((Function1 )onAction).invoke(text);
                }
                return Unit.INSTANCE;
            default:
                ((Function1 )onAction).invoke((AudioInputViewState)state);

                MutableState tmst = (MutableState)additionalStates;

                ms=Boolean.FALSE;
                tmst.setValue(ms);
                return Unit.INSTANCE;
        }
    }
}
