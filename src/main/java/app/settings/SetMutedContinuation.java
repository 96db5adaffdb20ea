/*
 * Keeps a setMuted call's manager, activity host, muted flag and label across suspensions.
 * Resuming stores the result, sets label's top bit and re-enters setMuted with false, null and
 * this continuation.
 */
package app.settings;

import viewmodel2.ActivityHost;

import continuations.ContinuationImpl;

/**
 * Suspension state of {@link VoiceSettingsManager#setMuted}.
 */
public final class SetMutedContinuation extends ContinuationImpl {

    public Object result;

    public VoiceSettingsManager manager;

    public ActivityHost activity;

    public boolean muted;

    public int label;

    public final VoiceSettingsManager owner;

    public SetMutedContinuation(VoiceSettingsManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= 0x80000000;
        return owner.setMuted(false, null, this);
    }

}
