/*
 * Carries suspension state for ResponseHandler.executeCall. On resume it stores the incoming
 * value, flags label, and re-enters executeCall with itself as the continuation.
 */
package http.response;

import call.HttpCall;

import coroutines.Continuation2;

public final class CallContinuation extends Continuation2 {
    public HttpCall call;
    public Object result;
    public Object outerResult;
    public int label;
    public final ResponseHandler owner;

    public CallContinuation(ResponseHandler handler, Continuation2 continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit but keeps the low bits; label 1 becomes Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.executeCall(this);
    }
}
