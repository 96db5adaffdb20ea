/*
 * Holds resume state for ProfileFetcher.fetchAndNotify: on each resume it records the result, sets
 * the sign bit of stateBits and calls fetchAndNotify again with null and itself. Nothing in this
 * class sets handler or request.
 */
package app.update;

import lb.c_2;

import viewmodel2.ActivityHost;

public final class StepContinuation extends c_2 {
    public final ProfileFetcher owner;
    public ProfileFetcher handler;
    public ActivityHost request;
    public Object result;
    public int stateBits;

    public StepContinuation(ProfileFetcher owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateBits |= Integer.MIN_VALUE;
        return owner.fetchAndNotify(null, this);
    }
}
