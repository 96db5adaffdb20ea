/*
 * Suspension state for ResponseHandler.transform. On resume it saves the value, sets the sign bit
 * of label and calls transform with itself, passing on anything transform throws.
 */
package http.response;

import coroutines.Continuation2;

public final class TransformContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final ResponseHandler owner;

    public TransformContinuation(ResponseHandler handler, Continuation2 continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object object) throws Throwable {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.transform(this);
    }
}
