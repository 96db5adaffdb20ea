/*
 * Holds a setAudioSource call's manager, AudioSourceType and label between suspensions. On resume
 * it saves the result, sets bit 31 of label and calls setAudioSource again with null and itself.
 */
package app.settings;

import media.AudioSourceType;

import continuations.ContinuationImpl;

/**
 * Suspension state of {@link VoiceSettingsManager#setAudioSource}.
 */
public final class SetAudioSourceContinuation extends ContinuationImpl {

    public Object result;

    public VoiceSettingsManager manager;

    public AudioSourceType source;

    public int label;

    public final VoiceSettingsManager owner;

    public SetAudioSourceContinuation(VoiceSettingsManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= 0x80000000;
        return owner.setAudioSource(null, this);
    }

}
