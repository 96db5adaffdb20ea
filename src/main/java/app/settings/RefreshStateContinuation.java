/*
 * Keeps a refreshState call's manager, settings holder and step label between suspensions. On
 * resume the incoming result is saved, label gains its top bit, and refreshState runs again with
 * only this continuation.
 */
package app.settings;

import continuations.ContinuationImpl;

/**
 * Suspension state of {@link VoiceSettingsManager#refreshState}.
 */
public final class RefreshStateContinuation extends ContinuationImpl {

    public Object result;

    public VoiceSettingsManager manager;

    public SettingsStateHolder holder;

    public int label;

    public final VoiceSettingsManager owner;

    public RefreshStateContinuation(VoiceSettingsManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= 0x80000000;
        return owner.refreshState(this);
    }

}
