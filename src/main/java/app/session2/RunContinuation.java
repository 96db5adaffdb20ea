package app.session2;

import app.account.ConversationConfig;
import app.coroutine.lazy.Result;

import intrinsics.CoroutineSingletons;

import coroutines.ContinuationImpl;

/**
 * Holds the resume state of SessionManager.connect between suspensions.
 */
public final class RunContinuation extends ContinuationImpl {
    public SessionManager machine;
    public ConversationConfig flow;
    public Object result;
    public int label;
    public WebRtcProtocolHandler state;
    public final SessionManager this$0;
    public Object value;

    public RunContinuation(SessionManager sessionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sessionManager;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Only this continuation carries state into the call; the other arguments are null and
        // false.
        Object connect = this.this$0.connect(null, null, false, this);
        if (connect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return connect;
        }
        // A suspension passes through as is, and any other outcome is boxed in Result.
        return new Result(connect);
    }
}
