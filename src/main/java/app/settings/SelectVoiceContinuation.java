/*
 * Keeps only the resumed result, one saved value and the label for a selectVoice call. Resuming
 * sets label's top bit and re-enters selectVoice with a null first argument.
 */
package app.settings;

import continuations.ContinuationImpl;

/**
 * Suspension state of {@link VoiceSettingsManager#selectVoice}.
 */
public final class SelectVoiceContinuation extends ContinuationImpl {

    public Object result;

    public Object value;

    public int label;

    public final VoiceSettingsManager owner;

    public SelectVoiceContinuation(VoiceSettingsManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= 0x80000000;
        return owner.selectVoice(null, this);
    }

}
