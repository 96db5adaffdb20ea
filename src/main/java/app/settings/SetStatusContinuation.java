/*
 * Unlike the other continuations for this manager, it has no result field and stores the resumed
 * value in value. It then sets label's top bit and calls setStatus with null and itself.
 */
package app.settings;

import continuations.ContinuationImpl;

/**
 * Suspension state of {@link VoiceSettingsManager#setStatus}.
 */
public final class SetStatusContinuation extends ContinuationImpl {

    public Object value;

    public int label;

    public final VoiceSettingsManager owner;

    public SetStatusContinuation(VoiceSettingsManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.value = p0;
        this.label |= 0x80000000;
        return owner.setStatus(null, this);
    }

}
