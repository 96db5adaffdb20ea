/*
 * State object for restartConversation: result, value, manager, activity host and label survive
 * each suspension. invokeSuspend saves the resumed result and ORs 0x80000000 into label, so a
 * label of 2 reads 0x80000002, then calls restartConversation with two nulls and itself.
 */
package app.settings;

import continuations.ContinuationImpl;

import viewmodel2.ActivityHost;

/**
 * Suspension state of {@link VoiceSettingsManager#restartConversation}.
 */
public final class RestartConversationContinuation extends ContinuationImpl {

    public Object result;

    public Object value;

    public VoiceSettingsManager manager;

    public int label;

    public ActivityHost activity;

    public final VoiceSettingsManager owner;

    public RestartConversationContinuation(VoiceSettingsManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= 0x80000000;
        return owner.restartConversation(null, null, this);
    }

}
