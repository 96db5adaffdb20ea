/*
 * Suspension frame for SessionManager.renewUserSession. On resume it stores the result, sets the
 * top bit of label and re-enters renewUserSession. Any completed value is wrapped in a Result.
 */
package app.session2;

import app.coroutine.lazy.Result;

import intrinsics.CoroutineSingletons;

import coroutines.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {
    public SessionManager machine;
    public Object result;
    public int label;
    public WebRtcProtocolHandler state;
    public final SessionManager this$0;

    public DispatchContinuation(SessionManager sessionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object renewUserSession = this.this$0.renewUserSession(this);
        // COROUTINE_SUSPENDED must pass through unwrapped so the caller sees that the call
        // suspended; only a finished value is boxed in a Result.
        if (renewUserSession == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return renewUserSession;
        }
        return new Result(renewUserSession);
    }
}
