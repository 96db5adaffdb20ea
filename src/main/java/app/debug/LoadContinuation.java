/*
 * Suspension frame for DebugController.refreshState. It keeps that call's saved locals across
 * suspensions, and on resume it re-enters refreshState with itself.
 */
package app.debug;

import coroutines.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object first;
    public DebugController host;
    public Object result;
    public int label;
    public final DebugController this$0;

    public LoadContinuation(DebugController debugController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = debugController;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping the lower bits that record the step reached.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshState(this);
    }
}
