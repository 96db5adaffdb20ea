/*
 * Wraps a participant and a one-argument callback as a no-argument function that hands the
 * participant to the callback when invoked.
 */
package app.conversation2;

import kotlin.Unit;
import app.viewstate.ParticipantViewState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ParticipantViewState participant;

    public ActionRunner(Function1 function1,ParticipantViewState participantViewState,int i2) {
        this.kind = i2;
        this.callback = function1;
        this.participant = participantViewState;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches make the same call, so kind never changes the outcome; the callback's
        // result is discarded.
        switch(this.kind) {
            case 0 -> callback.invoke(participant);
            default -> callback.invoke(participant);
        }
        return unit;
    }
}
