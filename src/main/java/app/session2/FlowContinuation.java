/*
 * Suspension frame for SessionManager.reportStatus. It keeps the manager and next-state handler
 * across suspensions, then re-enters reportStatus and wraps a finished value in a Result.
 */
package app.session2;

import app.coroutine.lazy.Result;

import intrinsics.CoroutineSingletons;

import coroutines.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public SessionManager machine;
    public WebRtcProtocolHandler nextState;
    public Object result;
    public int label;
    public final SessionManager this$0;

    public FlowContinuation(SessionManager sessionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sessionManager;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object reportStatus = this.this$0.reportStatus(this);
        // The suspension marker is returned as is. Wrapping it would hide the suspension and turn
        // it into an ordinary result.
        if (reportStatus == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return reportStatus;
        }
        return new Result(reportStatus);
    }
}
