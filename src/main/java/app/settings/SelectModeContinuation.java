/*
 * Saves a selectMode call's manager, Status, settings holder and label while the call is
 * suspended. When resumed, it stores the result, sets label's top bit and calls selectMode with 0
 * as the first argument and this continuation.
 */
package app.settings;

import media.Status;

import continuations.ContinuationImpl;

/**
 * Suspension state of {@link VoiceSettingsManager#selectMode}.
 */
public final class SelectModeContinuation extends ContinuationImpl {

    public Object result;

    public VoiceSettingsManager manager;

    public Status status;

    public SettingsStateHolder holder;

    public int label;

    public final VoiceSettingsManager owner;

    public SelectModeContinuation(VoiceSettingsManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= 0x80000000;
        return owner.selectMode(0, this);
    }

}
