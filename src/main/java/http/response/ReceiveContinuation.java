/*
 * Suspension state for ResponseHandler.receive. On resume it records the value, sets the sign bit
 * of label and calls receive with a null first argument and itself.
 */
package http.response;

import coroutines.Continuation2;

public final class ReceiveContinuation extends Continuation2 {
    public final ResponseHandler owner;
    public Object result;
    public int label;

    public ReceiveContinuation(ResponseHandler handler, Continuation2 continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.receive(null, this);
    }
}
