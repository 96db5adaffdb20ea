/*
 * Reacts to each SpeechEvent from a flow. A Paused event pauses recording on the owner's input
 * manager and an Utterance does nothing. Ready, failed, listening and finished events restart
 * recording, but only when refreshOnChange is true. Any other event type throws
 * NoWhenBranchMatchedException; otherwise emit returns Unit without suspending.
 */
package app.settings;

import app.audio.AudioEngine;
import kotlin.Unit;

import app.speech.model.FailedState;
import app.speech.model.Finished;
import app.speech.model.Listening;
import app.speech.model.Paused;
import app.speech.model.ReadyState;
import app.speech.model.SpeechEvent;
import app.speech.model.Utterance;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

/**
 * Pauses or restarts recording on the owner's audio engine as speech events arrive.
 */
public final class SpeechEventCollector implements FlowCollector {

    /**
     * Set at construction; when false, the ready, failed, listening and finished branch does
     * nothing.
     */
    public final boolean refreshOnChange;

    public final VoiceSettingsManager owner;

    public SpeechEventCollector(VoiceSettingsManager owner, boolean refreshOnChange) {
        this.owner = owner;
        this.refreshOnChange = refreshOnChange;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a SpeechEvent fails this cast with ClassCastException.
        SpeechEvent event = (SpeechEvent) value;
        // The owner's input manager is cast to AudioEngine in both active branches, so any other
        // type there throws ClassCastException.
        if (event instanceof Paused) {
            ((AudioEngine) owner.getInputManager()).pauseRecording();
        } else if (event instanceof Utterance) {
            // NO-OP
        } else if (event instanceof ReadyState
                || event instanceof FailedState
                || event instanceof Listening
                || event instanceof Finished) {

            if (refreshOnChange) {
                ((AudioEngine) owner.getInputManager()).startRecording();
            }
        } else {
            // Reached for a SpeechEvent of a type not listed above, for example a new subtype.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }

}
