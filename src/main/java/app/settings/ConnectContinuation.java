/*
 * Carries one connect call across suspensions: the resumed result, the manager, domain, view state
 * and activity fields, and the step label. Each resume records the result and calls connect again
 * with null arguments and this object.
 */
package app.settings;

import app.settings2.ApiDomain;
import app.viewstate.ApiDomainViewState;

import continuations.ContinuationImpl;

import viewmodel2.ActivityHost;

/**
 * Suspension state of {@link VoiceSettingsManager#connect}.
 */
public final class ConnectContinuation extends ContinuationImpl {

    public Object result;

    public VoiceSettingsManager manager;

    public ApiDomain domain;

    public ApiDomainViewState viewState;

    public ActivityHost activity;

    public int label;

    public final VoiceSettingsManager owner;

    public ConnectContinuation(VoiceSettingsManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Sets bit 31 of label; for example, 1 becomes 0x80000001.
        this.label |= 0x80000000;
        return owner.connect(null, null, this);
    }

}
