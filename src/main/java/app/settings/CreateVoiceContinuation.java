/*
 * Holds a createVoice call across suspensions: the resumed result, a saved value, manager,
 * request, flag and step label. Resuming stores the result, sets label's top bit and calls
 * createVoice again with a null first argument and itself.
 */
package app.settings;

import app.speech.model.SpeechRequest;

import continuations.ContinuationImpl;

/**
 * Suspension state of {@link VoiceSettingsManager#createVoice}.
 */
public final class CreateVoiceContinuation extends ContinuationImpl {

    public Object result;

    public Object value;

    public VoiceSettingsManager manager;

    public SpeechRequest request;

    public boolean flag;

    public int label;

    public final VoiceSettingsManager owner;

    public CreateVoiceContinuation(VoiceSettingsManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= 0x80000000;
        return owner.createVoice(null, this);
    }

}
