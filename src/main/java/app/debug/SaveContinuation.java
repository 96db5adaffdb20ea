/*
 * Suspension frame for DebugController.sendReport that keeps an ActivityHost, the resume value and
 * the step label between suspensions.
 */
package app.debug;

import viewmodel2.ActivityHost;

import coroutines.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public ActivityHost source;
    public Object result;
    public int label;
    public final DebugController this$0;

    public SaveContinuation(DebugController debugController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = debugController;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of label changes here; the step number in the lower bits survives the
        // re-entry into sendReport.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendReport(null, null, null, null, null, null, null, this);
    }
}
