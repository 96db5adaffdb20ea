package app.ui.compose2;

import f0.a0_2;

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

import I.E_2;

import Lc.G_2;

import Qc.c_2;

import f1.z_2;

// Runs one of several state updates or callbacks, selected by event.
public final class StateAction implements a_2 {
    public final Object onAction;
    public final Object state;
    public final Object additionalStates;
    public final int event;

    public StateAction(Object onAction, Object state, a0_2 additionalStates, int event) {
        this.event = event;
        this.onAction = onAction;
        this.state = state;
        this.additionalStates = additionalStates;
    }

    /**
     * Fixed to event 5; additionalStates holds a callback here, not an a0_2 state.
     */
    public StateAction(TextState textState, a_2 callback, k_2 onAction) {
        this.event = 5;
        this.state = textState;
        this.additionalStates = callback;
        this.onAction = onAction;
    }

    /**
     * Fixed to event 1; pageT goes into onAction, secondaryState into additionalStates and
     * thirdState into state.
     */
    public StateAction(SettingsValue pageT, a0_2 secondaryState, a0_2 thirdState) {
        this.event = 1;
        this.onAction = pageT;
        this.additionalStates = secondaryState;
        this.state = thirdState;
    }

    @Override
    public final Object invoke() {
        switch(event) {
            case 0:
                // The state is set before onAction runs, so the callback already sees the stored
                // 60L.
                a0_2 t = (a0_2)additionalStates;
                t.setValue(60L);
                String p=((CodeState)state).phoneNumber;
                k_2 ont = (k_2)onAction;
                ont.invoke(p);
                return Unit.INSTANCE;
            case 1:
                SettingsValue settings = (SettingsValue)onAction;
                a0_2 tst = (a0_2)additionalStates;
                tst.setValue(settings);
                Boolean b = false;
                Object stab = state;
                ((a0_2 )stab ).setValue(b);
                return Unit.INSTANCE;

            case 2:
                tst = (a0_2)additionalStates;
                E_2 st = (E_2)state;
                ScrollToEndJob job = new ScrollToEndJob(st, tst, null);
                c_2 scope = (c_2)onAction;
                G_2.A(scope,null,null,job,3);

                return Unit.INSTANCE;
            case 3:
                // The id callback runs before the flag becomes TRUE.
                String id = ((ParticipantViewState)state).id;
                ((k_2)onAction).invoke(id);

                int zero = ChatComposables.zero;

                tst = (a0_2)additionalStates;
                Boolean ms = Boolean.TRUE;
                tst.setValue(ms);

                return Unit.INSTANCE;
            case 4:
                tst = (a0_2)additionalStates;
                ParticipantViewState part = (ParticipantViewState)state;
                String s = ((z_2)tst.getValue()).a.a;
                id= part.id;
                ((n_2 )onAction).invoke(id,s);
                return Unit.INSTANCE;
            case 5:
                // Exactly one callback runs: a requested clear takes priority over passing on the
                // text.
                if (((TextState)state).isClearRequested) {
                    ((a_2)additionalStates).invoke();
                } else {
                    String text = ((TextState)state).text;
                    ((k_2 )onAction).invoke(text);
                }
                return Unit.INSTANCE;
            // Every event above 5 lands here: onAction gets the audio state, then the flag is set
            // to FALSE.
            default:
                ((k_2 )onAction).invoke((AudioInputViewState)state);

                a0_2 tmst = (a0_2)additionalStates;

                ms=Boolean.FALSE;
                tmst.setValue(ms);
                return Unit.INSTANCE;
        }
    }
}
